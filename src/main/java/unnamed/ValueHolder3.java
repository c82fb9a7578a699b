/*
 * Holds one ValueSource, fixed at construction and exposed as value.
 */
package unnamed;

public final class ValueHolder3 {
    public final ValueSource value;


    public ValueHolder3(ValueSource provider) {
        this.value = provider;
    }
}
