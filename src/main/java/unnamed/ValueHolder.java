package unnamed;

/** A value held once made (as Kotlin's InitializedLazyImpl holds it). */
public final class ValueHolder {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
