/*
 * Abstract c7 implementation exposing one shared i8 created with kind 3.
 */
package unnamed;

public abstract class ConstantHolder implements c7 {
    public static final i8 CONSTANT = new i8((byte) 3);
}
