/*
 * Returns the list field at fieldOffset of message in mutable form, replacing an immutable list
 * with a mutable copy written back into the field. The copy's capacity is 10 when empty, else
 * double the size, so size 6 gives 12.
 */
package unnamed;

public final class MutableListHelper {
    public static MutableProtoList getMutableList(long fieldOffset, Object message) {
        MutableProtoList protobufList = (MutableProtoList) UnsafeAccess.getObject(fieldOffset, message);

        if (!((AbstractProtoList) protobufList).isMutable) {
            int size = protobufList.size();
            int newSize = size == 0 ? 10 : size << 1;
            protobufList = protobufList.mutableCopyWithCapacity(newSize);
            UnsafeAccess.putObject(fieldOffset, message, protobufList);
        }

        return protobufList;
    }
}
