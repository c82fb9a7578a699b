/*
 * Callback that takes a single int; it has one abstract method, so it can be a lambda target.
 */
package unnamed;

public interface IntConsumer2 {
    void accept(int value);
}
