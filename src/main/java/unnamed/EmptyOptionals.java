/*
 * Holds one shared constant made by passing an empty Optional to ak1.a.
 */
package unnamed;

import java.util.Optional;

import ads_mobile_sdk.ak1;

public abstract class EmptyOptionals {
    public static final ak1 EMPTY_OPTIONAL = ak1.a(Optional.empty());
}
