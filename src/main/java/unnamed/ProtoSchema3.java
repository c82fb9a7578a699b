/*
 * Schema for messages whose stored content is only their unknown field set: merge, equals,
 * hashCode and getSerializedSize all read or write unknownFields. getSerializedSize caches its
 * result in the set's memoizedSerializedSize, where -1 means not yet computed. makeImmutable
 * freezes the unknown fields before it calls requireExtendable.
 */
package unnamed;

public final class ProtoSchema3 implements ProtoSchema {
    public final LiteMessage defaultInstance;
    public final UnknownFieldSetSchema unknownFieldSchema;
    public final ExtensionsSchema extensionSchema;

    public ProtoSchema3(UnknownFieldSetSchema unknownFieldSchema, ExtensionsSchema extensionSchema, LiteMessage defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void merge(Object message, Object other) {
        SchemaHelpers.mergeUnknownFields(unknownFieldSchema, message, other);
    }

    @Override
    public final void makeImmutable(Object message) {
        UnknownFields unknownFields = ((LiteMessage) message).unknownFields;
        // The flag is cleared before requireExtendable, so the unknown fields are frozen even
        // though the method does not return.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        // does not return
        MessageCasts.requireExtendable(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        // does not return
        MessageCasts.requireExtendable(message);
        throw null;
    }

    @Override
    public final LiteMessage newInstance() {
        LiteMessage defaultInstance = this.defaultInstance;
        if (defaultInstance != null) {
            return defaultInstance.newMutableInstance();
        }
        return ((LiteBuilder) defaultInstance.dynamicMethod(5)).buildPartial();
    }

    @Override
    public final void mergeFromStream(Object message, CodedReader input, ExtensionLookup extensionRegistry) {
        UnknownFieldSetSchema.builderFromMessage(message);
        throw new ClassCastException();
    }

    @Override
    public final boolean equals(LiteMessage firstMessage, LiteMessage secondMessage) {
        // Equality depends only on the unknown fields, which keeps it consistent with hashCode
        // below.
        if (!firstMessage.unknownFields.equals(secondMessage.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode(LiteMessage firstMessage) {
        return firstMessage.unknownFields.hashCode();
    }

    @Override
    public final int getSerializedSize(LiteMessage message) {
        int serializedSize;
        
        UnknownFields unknownFieldSet = message.unknownFields;
        
        serializedSize = unknownFieldSet.memoizedSerializedSize;
        // -1 marks a size not yet computed; any other value, including 0, is returned as stored.
        if (serializedSize != -1) {
            return serializedSize;
        }
        serializedSize = 0;
        
        // Each entry is sized as a wrapped item: start and end tags for field 1, field 2 holding
        // the field number as a varint, and field 3 holding the bytes with a length prefix.
        // Example with one-byte tags, field number 5 and 10 bytes: 2 + (1+1) + (1+1+10) = 16.
        for (int index = 0; index < unknownFieldSet.count; index++) {
            
            // >>> 3 drops the three wire-type bits of the stored tag, leaving the field number.
            int fieldNumber = unknownFieldSet.tags[index] >>> 3;
            // Each stored value must be a ByteSequence, or this cast fails.
            ByteSequence bytes = (ByteSequence) unknownFieldSet.objects[index];
            
            serializedSize = serializedSize + (WireSizes.tagSize(1) << 1) + (WireSizes.tagSize(2) + WireSizes.varintSize(fieldNumber)) + (WireSizes.tagSize(3) + WireSizes.varintSize(bytes.size()) + bytes.size());
        }
        
        // Cached only after the whole loop has finished.
        unknownFieldSet.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final void writeTo(Object message, FieldWriter writer) {
        // does not return
        MessageCasts.requireExtendable(message);
        throw null;
    }
}
