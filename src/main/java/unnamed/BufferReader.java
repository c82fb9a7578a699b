/*
 * Reads single bytes and sub-ranges from a da4 buffer, and can copy the reader itself.
 */
package unnamed;

public interface BufferReader {
    byte readByte(ads_mobile_sdk.da4 buffer, int index);

    ads_mobile_sdk.da4 slice(ads_mobile_sdk.da4 buffer, int start, int end);

    BufferReader duplicate();
}
