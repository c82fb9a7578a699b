package unnamed;

import android.media.AudioRecord;

/**
 * A started recorder with the buffer its samples are read into.
 */
public final class RecorderState {
    public AudioRecord record;
    public short[] buffer;
    public int size;
    public final byte tag;

    public RecorderState(byte tag) {
        this.tag = tag;
    }
}
