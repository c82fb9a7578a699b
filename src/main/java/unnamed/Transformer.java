/*
 * Single-method function that maps one Object to another through apply.
 */
package unnamed;

public interface Transformer {
    Object apply(Object input);
}
