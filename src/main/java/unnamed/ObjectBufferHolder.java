/*
 * Holds a shared CodecFactory and its own SparseObjectArray; clear calls ErrorLog.fail and returns
 * when the buffer is non-empty, otherwise it sets the size to 0.
 */
package unnamed;

public class ObjectBufferHolder extends LifecycleComponent {
    public static final CodecFactory DEFAULT_CODEC = new CodecFactory((byte) 1);
    public final SparseObjectArray buffer = new SparseObjectArray();

    @Override
    public final void clear() {
        SparseObjectArray sparseObjectArray = this.buffer;
        int i = sparseObjectArray.size;
        if (i > 0) {
            Object valueAt = sparseObjectArray.valueAt(0);
            // A null first value throws NullPointerException here, before ErrorLog.fail.
            valueAt.getClass();
            ErrorLog.fail();
            return;
        }
        Object[] objArr = sparseObjectArray.values;
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        sparseObjectArray.size = 0;
    }
}
