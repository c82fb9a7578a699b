/*
 * Message type with four repeated fields, two holding long values and two holding objects, plus a
 * default instance registered with EditorHost2 at class load. Every list starts as a shared empty
 * list. Each addAll method first copies an unwritable list into a writable one of twice its size,
 * then adds; each clear method puts the shared empty list back. dynamicMethod answers runtime
 * requests for schema info, new instances, builders, the default instance and the parser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollectionMessage extends EditorHost2 {
    private static final CollectionMessage DEFAULT_INSTANCE;
    private LongListField firstList;
    /**
     * The chained assignment gives both long fields the same LongArrayField.EMPTY; addAll copies
     * any list whose mutable flag is false before adding to it.
     */
    private LongListField secondList = firstList = LongArrayField.EMPTY;
    private ObjectListField thirdList;
    private ObjectListField fourthList = thirdList = EmptyProtoList.EMPTY;

    static {
        CollectionMessage defaultViewWrapper = new CollectionMessage();
        DEFAULT_INSTANCE = defaultViewWrapper;
        // Runs once during class initialization, so the default instance is registered before
        // newBuilder or getDefaultInstance can return it.
        EditorHost2.registerDefaultInstance(CollectionMessage.class, defaultViewWrapper);
    }

    public static CollectionMessageBuilder newBuilder() {
        CollectionMessageBuilder builder = (CollectionMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        return builder;
    }

    public static CollectionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getFourthCount() {
        return fourthList.size();
    }

    public final void addAllFirst(List values) {
        LongListField longProtoList = firstList;
        if (!((BaseImmutableList) longProtoList).mutable) {
            // Capacity is double the current size: a 3-element list is copied into one with room
            // for 6, while an empty list asks for 0. The copy is stored back in the field before
            // the values are added.
            longProtoList = ((LongArrayField) longProtoList).copyWithCapacity(longProtoList.size() << 1);
            firstList = longProtoList;
        }
        BaseDelegate.addAll(values, longProtoList);
    }

    public final void clearFirst() {
        firstList = LongArrayField.EMPTY;
    }

    public final void addAllSecond(List values) {
        LongListField listStructure = secondList;
        if (!((BaseImmutableList) listStructure).mutable) {
            listStructure = ((LongArrayField) listStructure).copyWithCapacity(listStructure.size() << 1);
            secondList = listStructure;
        }
        BaseDelegate.addAll(values, listStructure);
    }

    public final void clearSecond() {
        secondList = LongArrayField.EMPTY;
    }

    public final void addAllThird(ArrayList arrayList) {
        ObjectListField thirdList = this.thirdList;
        if (!((BaseImmutableList) thirdList).mutable) {
            thirdList = thirdList.copyWithCapacity(thirdList.size() << 0x1);
            this.thirdList = thirdList;
        }
        BaseDelegate.addAll(arrayList, thirdList);
    }

    public final void clearThird() {
        thirdList = EmptyProtoList.EMPTY;
    }

    public final void addAllFourth(List values) {
        ObjectListField fourthList = this.fourthList;
        if (!((BaseImmutableList) fourthList).mutable) {
            fourthList = fourthList.copyWithCapacity(fourthList.size() << 1);
            this.fourthList = fourthList;
        }
        BaseDelegate.addAll(values, this.fourthList);
    }

    public final void clearFourth() {
        fourthList = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object instance;
        // The selector is shifted down by one. So 3 returns message info, 4 a new empty message, 5
        // a builder on the default instance, 6 the default instance and 7 the parser; any other
        // value returns null.
        switch (methodToInvoke - 1) {
            case 2:
                instance = new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", CounterMessage.class, "", RepeatedLongMessage.class});
                return instance;
            case 3:
                return new CollectionMessage();
            case 4:
                instance = new CollectionMessageBuilder(DEFAULT_INSTANCE);
                return instance;
            case 5:
                instance = DEFAULT_INSTANCE;
                return instance;
            case 6:
                instance = EditorHost2.parserFor(CollectionMessage.class);
                return instance;
        }
        return null;
    }

    /**
     * Returns the field itself, not a copy. A later addAll on an unwritable list replaces the
     * field, so a list obtained earlier does not see those additions.
     */
    public final List getFirstList() {
        return firstList;
    }

    public final int getFirstCount() {
        return firstList.size();
    }

    public final List getSecondList() {
        return secondList;
    }

    public final int getSecondCount() {
        return secondList.size();
    }

    public final ObjectListField getThirdList() {
        return thirdList;
    }

    public final int getThirdCount() {
        return thirdList.size();
    }

    public final List getFourthList() {
        return fourthList;
    }
}
