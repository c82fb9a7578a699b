/*
 * Describes a named structure with a fixed number of elements. addEntry fills element names and
 * flags in order, and when the last slot is filled it builds the name-to-index map behind
 * indexOfName and getEntries. The element descriptors, the type array used by equals, and the hash
 * code are each computed lazily on first use. Two descriptors are equal when they match on name,
 * type array, element count, and each element's name and type.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FrameDescriptor implements MemberDescriptor, EntrySetProvider {
    public final String name;
    public final DescriptorOwner owner;
    public final byte size;
    public final String[] names;
    public final List[] annotationLists;
    public final boolean[] flags;
    public int index;
    /**
     * Stays the empty map until addEntry fills the final slot. Until then indexOfName returns -3
     * for every name and getEntries is empty.
     */
    public Map indexByName = EmptyMapConstant.INSTANCE;
    public final LazyRef types = ResultKt.lazyOf(new DescriptorLazyInitializer(this, (byte) 0));
    public final LazyRef typeArray = ResultKt.lazyOf(new DefaultSettingsFactory(this));
    public final LazyRef hash = ResultKt.lazyOf(new DescriptorLazyInitializer(this, (byte) 1));

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Set getEntries() {
        return this.indexByName.keySet();
    }

    @Override
    public final int indexOfName(String str) {
        Integer num = (Integer) this.indexByName.get(str);
        if (num != null) {
            return num.intValue();
        }
        return -3;
    }

    @Override
    public final CoroutineLauncher getType() {
        return KindConstants.DEFAULT_KIND;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameDescriptor)) {
            return false;
        }
        MemberDescriptor memberDescriptor = (MemberDescriptor) obj;
        // The name, the lazily built type array and the count are checked before any element is
        // visited.
        if (!this.name.equals(memberDescriptor.getName()) || !Arrays.equals((MemberDescriptor[]) this.typeArray.getValue(), (MemberDescriptor[]) ((FrameDescriptor) obj).typeArray.getValue()) || this.size != memberDescriptor.getNumber()) {
            return false;
        }
        int i = 0;
        while (true) {
            byte b = this.size;
            if (i >= b) {
                return true;
            }
            if (!Preconditions2.areEqual(getField(i).getName(), memberDescriptor.getField(i).getName()) || !Preconditions2.areEqual(getField(i).getType(), memberDescriptor.getField(i).getType())) {
                return false;
            }
            i++;
        }
    }

    @Override
    public final int getNumber() {
        return this.size;
    }

    @Override
    public final String getNameAt(int i) {
        return this.names[i];
    }

    @Override
    public final List getAnnotations() {
        return FormattedError.EMPTY;
    }

    @Override
    public final int hashCode() {
        // Forces the lazy hash on the first call and reuses that value afterwards.
        return ((Number) this.hash.getValue()).intValue();
    }

    @Override
    public final List getElements(int i) {
        List list = this.annotationLists[i];
        // A null slot means no list was set, and addEntry always resets its slot to null.
        return list == null ? FormattedError.EMPTY : list;
    }

    @Override
    public final MemberDescriptor getField(int i) {
        // The first call forces the lazy descriptor array. An i outside 0..size-1 throws
        // ArrayIndexOutOfBoundsException.
        return ((DescriptorSource[]) this.types.getValue())[i].getDescriptor();
    }

    public final void addEntry(String str, boolean z) {
        // index starts at -1, so slots fill in call order from 0. With size 3, the third call
        // writes slot 2 and builds the map. A call after all slots are full throws
        // ArrayIndexOutOfBoundsException.
        int i = this.index + 1;
        this.index = i;
        this.names[i] = str;
        this.flags[i] = z;
        this.annotationLists[i] = null;
        if (i == this.size - 1) {
            String[] strArr = this.names;
            HashMap hashMap = new HashMap();
            int length = strArr.length;
            // If a name repeats, the later index wins, because put overwrites the earlier entry.
            for (int i2 = 0; i2 < length; i2++) {
                hashMap.put(strArr[i2], Integer.valueOf(i2));
            }
            this.indexByName = hashMap;
        }
    }

    @Override
    public final String toString() {
        return IntUtils.describe(this);
    }

    public FrameDescriptor(String str, DescriptorOwner owner, int i) {
        this.name = str;
        this.owner = owner;
        this.size = (byte) i;
        this.index = -1;
        String[] strArr = new String[i];
        for (int i2 = 0; i2 < i; i2++) {
            // Placeholder text marks slots that addEntry has not filled yet. These placeholders
            // are also the map keys if size is 0.
            strArr[i2] = "[UNINITIALIZED]";
        }
        this.names = strArr;
        this.annotationLists = new List[this.size];
        this.flags = new boolean[this.size];
    }
}
