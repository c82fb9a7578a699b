package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Stand-in for Firebase's component registrar processor (firebase-components): it turns a
 * registrar's components into the ones the component runtime registers.
 */
public interface tq {
    List wrapComponents(ComponentRegistrar componentRegistrar);
}
