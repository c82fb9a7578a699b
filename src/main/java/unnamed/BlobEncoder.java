/*
 * Writes an EncryptedPayload into an EventWriter as two named fields: clearBlob from its byte
 * array and encryptedBlob from its list, in that order.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class BlobEncoder implements TaskMarker {

    public static final BlobEncoder INSTANCE = new BlobEncoder();

    /**
     * Field descriptors are built once in the static block and shared by every encode call.
     */
    public static final FieldDescriptor2 clearBlobKey;
    public static final FieldDescriptor2 encryptedBlobKey;

    @Override
    public final void encode(Object payload, Object tc_value) throws IOException {
        EncryptedPayload payload_local = (EncryptedPayload)payload;
        EventWriter encoder = (EventWriter) tc_value;

        // The payload must be EncryptedPayloadData and the context an EventWriter, or the casts
        // throw ClassCastException.
        byte[] clearBlob = ((EncryptedPayloadData) payload_local).clearBlob;
        encoder.add(clearBlobKey, clearBlob);

        ArrayList encryptedBlob = ((EncryptedPayloadData) payload_local).encryptedBlob;
        encoder.add(encryptedBlobKey, encryptedBlob);
    }

    static {
        clearBlobKey = FieldDescriptor2.of("clearBlob");
        encryptedBlobKey = FieldDescriptor2.of("encryptedBlob");
    }
}
