/*
 * Builder over a PathAttrProto message held in b; setLineCap calls c() before writing.
 */
package unnamed;

public final class IntValueSetter extends f54 {
    public final void setLineCap(int i) {
        c();
        ((PathAttrProto) this.b).setLineCap(i);
    }

    public IntValueSetter(h54 defaultInstance) {
        super(defaultInstance);
    }
}
