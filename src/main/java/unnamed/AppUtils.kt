/*
 * Collects unrelated helpers in one class: static functions for ad URLs, a hashed device ID, regex
 * capture groups, tab indicator geometry, random IDs, MD5 and font matching, plus instance methods
 * whose behaviour depends on the byte kind set by the constructor. Instances implement several
 * listener and lookup interfaces. get() builds scheduler settings using a kind-21 instance as the
 * clock, and getCurrentTimeMillis and toString both switch on kind. Typeface building goes from
 * buildTypeface through buildFontFamily for each font list, then uses findBestFont and
 * styleDistance to pick the style from the first family. getHashedDeviceId computes its value once
 * and returns the stored value on later calls.
 */
package unnamed

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import com.google.android.material.tabs.TabLayout

import java.io.IOException
import java.io.Serializable
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.UUID

import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

open class AppUtils : ListenerInterfaceC, SequenceMatcher, EnumValueLookup, InstallResultListener,
    DiagnosticsListener, ValueSource, SplitStrategy {

    /** Selects which of the merged behaviours this instance provides. */
    @JvmField
    val kind: Byte

    /**
     * Kind 2. When CompatChecks.isFipsCompatible(1) is false, the failure is reported through
     * Failures.securityError and construction ends with an exception, so no kind-2 instance is
     * produced in that case.
     */
    constructor(key: ByteArray, provider: Provider?) {
        kind = 2
        if (!CompatChecks.isFipsCompatible(1)) {
            Failures.securityError("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available")
            throw NullPointerException()
        }
        SecretKeySpec(key, "AES")
    }

    constructor() {
        kind = 18
    }

    constructor(view: View) {
        kind = 11
        ViewWrapper(view, 10.toByte())
    }

    /**
     * Lets callers pick any kind directly; get() uses this constructor with 21 to create the clock
     * it passes to SchedulerSettings.
     */
    constructor(kind: Byte) {
        this.kind = kind
    }

    companion object {
        @JvmField
        var instance: AppUtils? = null

        @JvmStatic
        fun mergeLists(first: Any?, second: Any?): ads_mobile_sdk.yw1 {
            var target = first as ads_mobile_sdk.yw1
            val other = second as ads_mobile_sdk.yw1
            if (!other.isEmpty()) {
                if (!target.d()) {
                    target = target.f()
                }
                target.a(other)
            }
            return target
        }

        /** Inserts an "ms" parameter before the "adurl" parameter, or appends it when there is none. */
        @JvmStatic
        fun addMsParameter(uri: Uri, value: String): Uri {
            val url = uri.toString()
            var index = url.indexOf("&adurl")
            if (index == -1) {
                index = url.indexOf("?adurl=")
            }
            if (index != -1) {
                // The capacity only presizes the builder; it does not limit the result.
                val length = url.length + 2
                val capacity = value.length + length + 2
                val builder = StringBuilder(capacity)
                index++
                return Uri.parse(
                    builder.append(url.substring(0, index)).append("ms=").append(value).append("&")
                        .append(url.substring(index)).toString()
                )
            }
            // Without an adurl parameter, ms is appended at the end of the query through
            // Uri.Builder, which encodes the value.
            val result = uri.buildUpon().appendQueryParameter("ms", value).build()
            return result
        }

        @JvmStatic
        fun getHashedDeviceId(context: Context): String? {
            val cache = ads_mobile_sdk.p31.g
            val cached = cache.get() as String?
            if (cached != null) {
                return cached
            }
            val isEmulator = DeviceInfo.isEmulator()
            // Emulators, and devices whose android_id is null or empty, keep this fixed ID instead
            // of a hash.
            var deviceId: String? = "B3EEABB8EE11C2BE770B684D95219ECB"
            if (!isEmulator) {
                val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
                if (androidId != null && androidId.length != 0) {
                    deviceId = md5Hex(androidId)
                }
            }
            cache.set(deviceId)
            // Returns what the holder reads back after the set, not deviceId itself.
            return cache.get() as String?
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result gives false.
            return context.checkSelfPermission(permission) == 0
        }

        /** Returns the first non-blank capture group of the first match, if any. */
        @JvmStatic
        fun findFirstNonBlankGroup(pattern: String, input: String): String? {
            // Example: pattern "(a)?(b)" on "b" gives groupValues ["b", "", "b"]. Index 0, the
            // whole match, is skipped, and so is the empty value of the unmatched first group, so
            // "b" is returned. A pattern without groups returns null even when it matches.
            val match = Regex(pattern).find(input)
            if (match != null) {
                val groups = match.groupValues
                if (groups.size >= 2) {
                    val count = groups.size
                    for (i in 1 until count) {
                        if (!groups[i].isBlank()) {
                            return groups[i]
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findFirstGroup(input: String): String? {
            // Returns group 1 of the match from RegexMatcher.find, or null when there is no match
            // or group 1 took no part in it.
            val match = RegexMatcher.find(ads_mobile_sdk.p31.i, input)
            if (match != null) {
                val group = match.groups[1]
                if (group != null) {
                    return group.value
                }
            }
            return null
        }

        @JvmStatic
        fun getTabContentBounds(tabLayout: TabLayout, tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }
            if (!tabLayout.F && tab is TabContentView) {
                val contentWidth = tab.contentWidth
                val contentHeight = tab.contentHeight
                val minWidth = DisplayUnits.dpToPx(tab.context, 24).toInt()
                // Example with 24dp = 48px: a tab spanning 100..300 by 0..48 with 40x20 content
                // gives width 48 and centre (200, 24). That yields left 176, right 224, top 14 and
                // bottom 34. Integer division truncates odd sizes.
                val indicatorWidth = if (contentWidth < minWidth) minWidth else contentWidth
                val left = tab.left
                val centerX = (tab.right + left) / 2
                val top = tab.top
                val centerY = (tab.bottom + top) / 2
                val halfWidth = indicatorWidth / 2
                val topEdge = centerY - contentHeight / 2
                val bottomEdge = contentHeight / 2 + centerY
                return RectF(
                    (centerX - halfWidth).toFloat(), topEdge.toFloat(),
                    (halfWidth + centerX).toFloat(), bottomEdge.toFloat()
                )
            }
            return RectF(tab.left.toFloat(), tab.top.toFloat(), tab.right.toFloat(), tab.bottom.toFloat())
        }

        @JvmStatic
        fun newRandomId(): String {
            val uuid = UUID.randomUUID()
            val buffer = ByteBuffer.wrap(ByteArray(17))
            buffer.putLong(uuid.mostSignificantBits)
            buffer.putLong(uuid.leastSignificantBits)
            val bytes = buffer.array()
            bytes[16] = bytes[0]
            bytes[0] = ((bytes[0].toInt() and 0xf) or 0x70).toByte()
            return String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22)
        }

        /** Upper-case hex MD5 of the input; the lookup of the digest is tried twice. */
        @JvmStatic
        fun md5Hex(input: String): String? {
            // Two NoSuchAlgorithmException failures in a row give null; any other exception
            // propagates.
            var attempt = 0
            while (attempt < 2) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    val bytes = input.toByteArray(Charsets.UTF_8)
                    digest.update(bytes)
                    val locale = Locale.US
                    // A positive BigInteger with %032X pads leading zeros, so the result is always
                    // 32 upper-case hex digits.
                    return String.format(locale, "%032X", BigInteger(1, digest.digest()))
                } catch (e: NoSuchAlgorithmException) {
                    attempt++
                }
            }
            return null
        }

        @JvmStatic
        fun findBestFont(family: FontFamily, style: Int): Font {
            val desiredStyle = FontStyle(
                if (style and 1 != 0) FontStyle.FONT_WEIGHT_BOLD else FontStyle.FONT_WEIGHT_NORMAL,
                if (style and 2 != 0) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT
            )
            var bestFont = family.getFont(0)
            var bestScore = styleDistance(desiredStyle, bestFont.style)
            for (i in 1 until family.size) {
                val candidate = family.getFont(i)
                val score = styleDistance(desiredStyle, candidate.style)
                if (score < bestScore) {
                    bestScore = score
                    bestFont = candidate
                }
            }
            return bestFont
        }

        @JvmStatic
        fun styleDistance(requested: FontStyle, actual: FontStyle): Int {
            val slantScore = if (requested.slant == actual.slant) 0 else 2
            val weightScore = Math.abs(requested.weight - actual.weight) / 100
            return slantScore + weightScore
        }
    }

    override fun fromValue(v: Int): Any {
        // A null lookup result is replaced by UNRECOGNIZED, so an unknown number never yields
        // null.
        val result = ads_mobile_sdk.n10.a(v)
        return result ?: ads_mobile_sdk.n10.UNRECOGNIZED
    }

    override fun logInstallResult(resultCode: Int, throwable: Serializable?) {
        // Code 9 and anything outside 1..11 map to an empty message.
        val resultMessage = when (resultCode) {
            1 ->
                "RESULT_INSTALL_SUCCESS"
            2 ->
                "RESULT_ALREADY_INSTALLED"
            3 ->
                "RESULT_UNSUPPORTED_ART_VERSION"
            4 ->
                "RESULT_NOT_WRITABLE"
            5 ->
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 ->
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 ->
                "RESULT_IO_EXCEPTION"
            8 ->
                "RESULT_PARSE_EXCEPTION"
            10 ->
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 ->
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only 6, 7 and 8 go to the error log with the throwable attached; all other codes are
        // logged at debug level without it.
        when (resultCode) {
            6,
            7,
            8 ->
                Log.e("ProfileInstaller", resultMessage, throwable as Throwable?)
            else ->
                Log.d("ProfileInstaller", resultMessage)
        }
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Each call returns a new SplittingIterator over input with the given pattern.
     */
    override fun matchAll(pattern: TaskUtils, input: CharSequence): Iterator<*> {
        return SplittingIterator(pattern, input)
    }

    /**
     * A result produced within timeoutMillis is wrapped in q11. Only TimeoutCancellationException
     * is caught: its e().m is set to false on the reporter from cy3.a(), the exception is passed
     * to that reporter, and the r11 wrapper is returned. Any other exception, including other
     * cancellations, propagates.
     */
    suspend fun runWithTimeout(timeoutMillis: Long, block: suspend () -> Any?): Any? {
        try {
            val result = withTimeout(timeoutMillis) { block() }
            return ads_mobile_sdk.q11(result)
        } catch (e: TimeoutCancellationException) {
            val failure = ads_mobile_sdk.r11(e, 1)
            val reporter = ads_mobile_sdk.cy3.a()
            reporter.e().m = false
            reporter.a(e)
            return failure
        }
    }

    override fun get(): Any? {
        // The kind-21 clock makes getCurrentTimeMillis return System.currentTimeMillis, since only
        // kind 19 uses elapsedRealtime.
        val clock = AppUtils(21.toByte())
        val builders = HashMap<Priority, DelayConfig>()
        val emptySet = Collections.emptySet<Any>()
        if (emptySet == null) {
            Failures.nullValue("Null flags")
            return null
        }
        // DEFAULT, HIGHEST and VERY_LOW get 30000, 1000 and 86400000 as the first value and
        // 86400000 as the second. Only VERY_LOW carries a flag, DEVICE_IDLE.
        val defaultConfig = DelayConfig(30000L, 86400000L, emptySet)
        builders[Priority.DEFAULT] = defaultConfig
        if (emptySet == null) {
            Failures.nullValue("Null flags")
            return null
        }
        val highestConfig = DelayConfig(1000L, 86400000L, emptySet)
        builders[Priority.HIGHEST] = highestConfig
        if (emptySet == null) {
            Failures.nullValue("Null flags")
            return null
        }
        val immutableSet = Collections.unmodifiableSet(HashSet(listOf(ScheduleFlag.DEVICE_IDLE)))
        if (immutableSet == null) {
            Failures.nullValue("Null flags")
            return null
        }
        val veryLowConfig = DelayConfig(86400000L, 86400000L, immutableSet)
        builders[Priority.VERY_LOW] = veryLowConfig
        // Every Priority needs an entry. If one is missing, the failure is logged and null is
        // returned instead of settings.
        if (builders.keys.size < Priority.values().size) {
            ErrorLog.illegalState("Not all priorities have been configured")
            return null
        }
        return SchedulerSettings(clock, builders)
    }

    fun getCurrentTimeMillis(): Long {
        // elapsedRealtime counts from boot and ignores wall-clock changes; every kind other than
        // 19 returns wall-clock time.
        return when (kind.toInt()) {
            19 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    override fun toString(): String {
        // Kinds 7 and 20 print a key label with hashCode in hex and a type name, and kind 13
        // prints a fixed name. Every other kind falls back to Object.toString.
        return when (kind.toInt()) {
            7 -> "CreationExtras.Key@${hashCode().toString(16)}<${ExtrasValueType::class.simpleName}>"
            13 -> "SharingStarted.Lazily"
            20 -> "CreationExtras.Key@${hashCode().toString(16)}<${Application::class.simpleName}>"
            else -> super.toString()
        }
    }

    open fun updateIndicatorBounds(
        tabLayout: TabLayout,
        startTab: View?,
        endTab: View?,
        offset: Float,
        indicator: Drawable
    ) {
        // A null tab on either side yields an empty RectF. Only left and right are interpolated by
        // offset between the two tabs; top and bottom keep the drawable's current values.
        val startBounds = getTabContentBounds(tabLayout, startTab)
        val endBounds = getTabContentBounds(tabLayout, endTab)
        indicator.setBounds(
            Interpolation.lerp(startBounds.left.toInt(), offset, endBounds.left.toInt()), indicator.bounds.top,
            Interpolation.lerp(startBounds.right.toInt(), offset, endBounds.right.toInt()), indicator.bounds.bottom
        )
    }

    /**
     * An empty list makes fontFamilies[0] throw inside the try, and like any other exception it is
     * logged and turned into null. The first family must load or null is returned. Later families
     * that load become fallbacks in order, and those that fail are skipped.
     */
    fun buildTypeface(context: Context, fontFamilies: List<Array<FontFileInfo>>, style: Int): Typeface? {
        val resolver = context.contentResolver
        try {
            val firstFamily = buildFontFamily(fontFamilies[0], resolver) ?: return null
            val builder = Typeface.CustomFallbackBuilder(firstFamily)
            for (i in 1 until fontFamilies.size) {
                val fallback = buildFontFamily(fontFamilies[i], resolver)
                if (fallback != null) builder.addCustomFallback(fallback)
            }
            // The style comes from the best-matching font of the first family only.
            val bestFont = findBestFont(firstFamily, style)
            return builder.setStyle(bestFont.style).build()
        } catch (e: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
            return null
        }
    }

    fun buildFontFamily(fontFiles: Array<FontFileInfo>, resolver: ContentResolver): FontFamily? {
        // The builder is created from the first font that loads, so failed files are skipped; if
        // none loads, null is returned.
        var family: FontFamily.Builder? = null
        for (fontFile in fontFiles) {
            var font: Font?
            if (Objects.equals(fontFile.uri.scheme, "systemfont")) {
                font = getSystemFont(fontFile)
            } else {
                try {
                    val uri = fontFile.uri
                    val variationSettings = fontFile.variationSettings
                    // The file is opened read-only, and use closes the descriptor after the font
                    // is built, also when building throws. A null descriptor yields no font.
                    font = resolver.openFileDescriptor(uri, "r", null).use { pfd ->
                        if (pfd != null) {
                            Font.Builder(pfd)
                                .setWeight(fontFile.weight)
                                .setSlant(if (fontFile.italic) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT)
                                .setTtcIndex(fontFile.ttcIndex)
                                .let {
                                    // Variation settings are applied only when non-empty.
                                    if (!TextUtils.isEmpty(variationSettings)) {
                                        it.setFontVariationSettings(variationSettings)
                                    } else it
                                }
                                .build()
                        } else {
                            null
                        }
                    }
                } catch (e: IOException) {
                    // Only IOException is caught for each file, so one unreadable file does not
                    // drop the rest.
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
                    font = null
                }
            }
            if (font != null) {
                if (family == null) {
                    family = FontFamily.Builder(font)
                } else {
                    family.addFont(font)
                }
            }
        }
        return family?.build()
    }

    /**
     * Open so a subclass can load system fonts; in this class every call throws.
     */
    open fun getSystemFont(fontFile: FontFileInfo): Font {
        throw UnsupportedOperationException("Getting font from Typeface is not supported before API31")
    }

}
