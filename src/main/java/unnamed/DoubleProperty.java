/*
 * Property that keeps a double in a volatile field and converts between boxed Double objects and
 * that raw value.
 */
package unnamed;

public final class DoubleProperty extends BaseProperty {
    /**
     * Being volatile, a write on one thread is seen by later reads on others, and each double read
     * or write happens as one step.
     */
    public volatile double value;

    public DoubleProperty(String modelAndPropertyName, ConverterType comparable) {
        super(modelAndPropertyName, comparable);
    }

    @Override // unnamed.BaseProperty
    public final Object castValue(Object value) {
        return (Double) value;
    }

    @Override // unnamed.BaseProperty
    public final Object parseFromString(String value) {
        return Double.valueOf(Double.parseDouble(value));
    }

    @Override // unnamed.BaseProperty
    public final Object readValue() {
        return Double.valueOf(this.value);
    }

    @Override // unnamed.BaseProperty
    public final void writeValue(Object valueToStore) {
        this.value = ((Double) valueToStore).doubleValue();
    }
}
