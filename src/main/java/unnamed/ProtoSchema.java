/*
 * Implements LiteSchema for messages whose content is only their unknown-field set. Hashing,
 * equality and serialized size all work on an EditorHost2's unknownFields. newInstance derives an
 * instance from the prototype message held in the field. Several operations end by throwing the
 * exception built by StringFormat.unsupported, and two of them first adjust the unknown fields.
 */
package unnamed;

public final class ProtoSchema implements LiteSchema {

    public final LiteMessage message;

    public ProtoSchema(LiteMessage message) {
        this.message = message;
    }

    @Override
    public final void makeImmutable(Object message) {
        UnknownFields fields = ((EditorHost2) message).unknownFields;
        // The mutable flag is cleared before the throw, so the field set is already frozen when
        // the exception propagates.
        if (fields.mutable) {
            fields.mutable = false;
        }

        throw StringFormat.unsupported(message);
    }

    @Override
    public final void mergeFrom(Object messageSrc, LockSettings input) {
        throw StringFormat.unsupported(messageSrc);
    }

    @Override
    public final int computeHash(EditorHost2 message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeInto(Object messageSrc, Object messageDst) {
        FilterPredicate.merge(messageSrc, messageDst);
    }

    @Override
    public final boolean isInitialized(Object messageObj) {
        throw StringFormat.unsupported(messageObj);
    }

    @Override
    public final boolean equalsMessage(EditorHost2 a, EditorHost2 b) {
        return a.unknownFields.equals(b.unknownFields);
    }

    @Override
    public final void parseFrom(Object message, byte[] data, int position, int length, DecodeState o) {
        EditorHost2 oddb = (EditorHost2) message;
        // The shared EMPTY set is swapped for a fresh one before the throw, so the message no
        // longer references the shared instance.
        if (oddb.unknownFields == UnknownFields.EMPTY) {
            oddb.unknownFields = UnknownFields.create();
        }

        throw StringFormat.unsupported(message);
    }

    @Override
    public final EditorHost2 newInstance() {
        LiteMessage message = this.message;
        if (message instanceof EditorHost2) {
            // A prototype that is an EditorHost2 yields a new mutable instance straight away.
            return ((EditorHost2) message).newMutableInstance();
        }

        // Otherwise dynamicMethod(5) supplies a BaseEditor. Its instance is returned as is when
        // not mutable; if still mutable, it is first frozen through the schema registry and then
        // marked immutable.
        BaseEditor baseEditor = (BaseEditor) ((EditorHost2) message).dynamicMethod(5);
        boolean isMutable = baseEditor.instance.isMutable();
        EditorHost2 editorHost2 = baseEditor.instance;

        if (!isMutable) {
            return editorHost2;
        }

        editorHost2.getClass();
        SchemaRegistry.INSTANCE.schemaFor(editorHost2.getClass()).makeImmutable(editorHost2);
        editorHost2.markImmutable();

        return baseEditor.instance;
    }

    @Override
    public final int getSerializedSize(EditorHost2 editorHost2) {
        UnknownFields fields = editorHost2.unknownFields;
        int i = fields.memoizedSize;
        // Size is computed once and memoized.
        if (i == -1) {
            int i2 = 0;
            // memoizedSize -1 means not yet computed. Each entry adds a size from its field number
            // (the tag shifted right by 3) and its value's byte length, summed through addSizes.
            for (int j = 0; j < fields.count; j++) {
                int k = fields.tags[j] >>> 3;
                EmptyByteString l = (EmptyByteString) fields.values[j];
                int g = Integer.numberOfLeadingZeros(k) * 9;
                int m = l.size();
                i2 = EditTextUtils.addSizes(1, (SizeMath.scaledBits(m, 9, 352) >>> 6) + m, (352 - g >>> 6) + 3, i2);
            }

            // The total is cached on the field set itself, so the next call returns it without
            // recomputing.
            fields.memoizedSize = i2;
            return i2;
        } else {
            return i;
        }
    }

    @Override
    public final void mergeFrom(Object message, InputReader reader, ExtensionLookup extensionRegistry) {
        // check and getClass run before the ClassCastException, so a failure in either surfaces as
        // its own error first.
        ContinuationKey.check(message);
        message.getClass();

        throw new ClassCastException();
    }
}
