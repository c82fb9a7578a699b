/*
 * Picks its behaviour by the variant byte set at construction: default values, crypto engine
 * lookups by algorithm name, screen type checks, stack trace trimming and default app settings. A
 * caller that needs session identifiers uses fetchSessionIdentifiers, which awaits two
 * installation tasks in turn and turns any failure into an empty string. The companion keeps a
 * shared volatile instance.
 */
package unnamed

import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.nordavik.flashlight.service.model.FlashScreen
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.KeyAgreement
import org.json.JSONObject

/**
 * Firebase sessions and crash reporting pieces that R8 had merged into FirebaseSessionHelper,
 * split off by use. Nothing in the app calls them.
 */
class FirebaseSessionHelperLibraryRoles(val variant: Byte) : ScreenHost, CipherProvider, HasKey, ScreenChangeListener, ScreenEventListener, SessionAccessor, Activatable, StackTraceFilter {

    /**
     * The layout and toolbar are ignored; this always gives variant 28.
     */
    constructor(layout: FrameLayout, toolbar: Toolbar) : this(28)

    override fun get(): Any {
        return when (variant.toInt()) {
            // Variant 11 yields NumericDefaults.value as an Int; every other variant yields the
            // shared DefaultValue.instance.
            11 -> NumericDefaults.value.toInt()
            else -> DefaultValue.instance
        }
    }

    override fun verifyScreen(screen: Any?) {
        // The cast is only a type check: anything not a FlashScreen, null included, throws
        // ClassCastException.
        screen as FlashScreen
    }

    override fun compareScreens(screen1: Any?, screen2: Any?) {
        screen1 as FlashScreen?
        screen2 as FlashScreen
    }

    override fun equalScreens(screen1: Any?, screen2: Any?): Boolean {
        // The first screen may be null; the result is always false.
        screen1 as FlashScreen?
        screen2 as FlashScreen?
        return false
    }

    override fun isSupported(screen: Any?): Boolean {
        screen as FlashScreen
        // Always false once the cast passes.
        return false
    }

    override fun filterStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Keep the top and bottom of an oversized stack trace.
        val head = 512
        val tail = 512
        val maxStackTraceSize = head + tail
        // Traces of 1024 elements or fewer come back as the same array. With 1500 elements,
        // elements 0 to 511 and 988 to 1499 are kept and the middle 476 are dropped.
        return if (stackTrace.size <= maxStackTraceSize) {
            stackTrace
        } else {
            val array = arrayOfNulls<StackTraceElement>(maxStackTraceSize)
            System.arraycopy(stackTrace, 0, array, 0, head)
            System.arraycopy(stackTrace, stackTrace.size - tail, array, head, tail)
            @Suppress("UNCHECKED_CAST")
            (array as Array<StackTraceElement>)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getCryptoInstance(name: String, provider: Provider?): Any {
        return when (variant.toInt()) {
            // Variant 8 gives a KeyAgreement, 9 a KeyPairGenerator and any other a MessageDigest.
            // A null provider lets the platform choose one. An unknown name throws
            // NoSuchAlgorithmException.
            8 -> if (provider == null) KeyAgreement.getInstance(name) else KeyAgreement.getInstance(name, provider)
            9 -> if (provider == null) KeyPairGenerator.getInstance(name) else KeyPairGenerator.getInstance(name, provider)
            else -> if (provider == null) MessageDigest.getInstance(name) else MessageDigest.getInstance(name, provider)
        }
    }

    override fun buildSettings(downloader: CallbackAdapter, settings: JSONObject?): AppSettings {
        // The settings JSON is never read.
        return defaultSettings(downloader)
    }

    private suspend fun getFirebaseId(downloader: InstallationsProvider): String? {
        return awaitTask((downloader as InstallationsProviderImpl).idTask()) as String?
    }

    private suspend fun getAuthToken(downloader: InstallationsProvider): String {
        return try {
            (awaitTask((downloader as InstallationsProviderImpl).tokenTask()) as InstallationToken).token
        } catch (e: Exception) {
            // A failed token task is logged and becomes an empty token, not an exception.
            Log.w(TAG, "Error getting authentication token.", e)
            ""
        }
    }

    suspend fun fetchSessionIdentifiers(downloader: InstallationsProvider): SessionIdentifiers {
        // The token is fetched before the id. Each failure, including a failed cast of the
        // downloader, becomes an empty string.
        val authToken = getAuthToken(downloader)
        val firebaseInstallationId = try {
            getFirebaseId(downloader) ?: ""
        } catch (e: Exception) {
            Log.w(TAG, "Error getting Firebase installation id .", e)
            ""
        }
        return SessionIdentifiers(firebaseInstallationId, authToken)
    }

    companion object {
        private const val TAG = "FirebaseSessions"

        @JvmField
        @Volatile
        var instance: FirebaseSessionHelperLibraryRoles? = null

        @JvmStatic
        fun defaultSettings(downloader: CallbackAdapter): AppSettings {
            // The settings expire one hour (3600000 ms) after they are built.
            return AppSettings(System.currentTimeMillis() + 3600000L, FixedResourceResolver(8),
                FlagSet(true, false, false, 0),
                10.0, 1.2, 60, FlagHolder(false))
        }


    }
}
