package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.PackageManagerCompat;

/** The app that verifies permission revocation, as androidx's PackageManagerCompat finds it. */
public final class RevocationVerifier {
    private RevocationVerifier() {
    }

    public static String findVerifierPackage(PackageManager packageManager) {
        return PackageManagerCompat.getPermissionRevocationVerifierApp(packageManager);
    }
}
