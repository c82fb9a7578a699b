/*
 * Loading this class triggers LibrarySetup.ensureInitialized from its static initializer.
 */
package unnamed;

public final class LibraryInitializer implements InitializedMarker {
    static {
        LibrarySetup.ensureInitialized();
    }
}
