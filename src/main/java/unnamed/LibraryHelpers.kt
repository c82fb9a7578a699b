/*
 * Groups stand-alone static helpers: a protobuf extension registry lookup, a reflective WebView
 * provider factory, an SDK configuration read from JSON, protocol list filtering and encoding, and
 * waiting on coroutine jobs, plus byte escaping, argument checks and a null-aware comparison.
 * Every function is @JvmStatic, and the four @JvmField values are built when the object is first
 * initialized and then shared. The functions keep no state between calls, and encodeStrings relies
 * on filterNonHttp10 to pick the names it writes.
 */
package unnamed

import kotlinx.coroutines.Job

import ads_mobile_sdk.ConfigReader
import ads_mobile_sdk.SdkConfig
import com.google.protobuf.ExtensionRegistryLite as ExtensionRegistry
import com.google.gson.Gson
import com.google.gson.JsonObject
import android.webkit.WebView
import java.io.EOFException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ServiceConfigurationError
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Library helpers that were merged into EditTextValidator; no app code calls them. */
object LibraryHelpers {
    @JvmField
    val defaultTextConfig =
        ScreenSettings(13.toByte())
    @JvmField
    val sharedHelper = KeyConfig()
    @JvmField
    val registry =
        TypeBinding(
            SourceType::class.java,
            TargetType::class.java,
            CryptoRegistryHandler(25.toByte())
        )
    @JvmField
    val emptyValue: SwitchSupplier =
        SwitchSupplier(1.toByte())

    /** Escapes bytes C-style; non-printable bytes become three-digit octal escapes. */
    @JvmStatic
    fun escapeBytes(input: ByteArray): String {
        val out = StringBuilder(input.size)
        for (value in input) {
            // Bytes are signed, so 128 to 255 arrive as negative ints and always take the octal
            // branch.
            val b = value.toInt()
            when (b) {
                7 -> out.append(
                    "\\a"
                )
                8 -> out.append(
                    "\\b"
                )
                9 -> out.append(
                    "\\t"
                )
                10 -> out.append(
                    "\\n"
                )
                11 -> out.append(
                    "\\v"
                )
                12 -> out.append(
                    "\\f"
                )
                13 -> out.append(
                    "\\r"
                )
                34 -> out.append(
                    "\\\""
                )
                39 -> out.append(
                    "\\'"
                )
                92 -> out.append(
                    "\\\\"
                )
                else -> if (b >= 32 && b <= 126) {
                    out.append(b.toChar())
                } else {
                    // Three octal digits from bits 6-7, 3-5 and 0-2, each offset to '0': byte 0xFF
                    // (int -1) gives \377, byte 1 gives \001.
                    out.append('\\')
                    out.append(((b ushr 6 and 3) + 48).toChar())
                    out.append(((b ushr 3 and 7) + 48).toChar())
                    out.append(((b and 7) + 48).toChar())
                }
            }
        }
        return out.toString()
    }

    @JvmStatic
    fun checkArgument(z: Boolean, message: String, vararg args: Any?) {
        if (!z) {
            throw IllegalArgumentException(String.format(message, *args))
        }
    }

    /** Looks up a generated extension registry loader; returns null when none is available. */
    @JvmStatic
    fun loadExtensionRegistry(): ExtensionRegistry? {
        val moduleClassLoaderReflectively: ClassLoader? =
            LibraryHelpers::class.java.classLoader
        if (ExtensionRegistry::class.java == ExtensionRegistry::class.java) {
            val loaderClass: Class<*>? =
                try {
                    // Loads and initializes the generated loader class through LibraryHelpers'
                    // class loader; if it is absent the lookup yields null and the search moves on
                    // to the services list.
                    Class.forName(
                        "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader",
                        true,
                        moduleClassLoaderReflectively
                    )
                } catch (e: ClassNotFoundException) {
                    null
                }
            if (loaderClass != null) {
                try {
                    if (loaderClass.getConstructor().newInstance() != null) throw ClassCastException()
                } catch (e: ReflectiveOperationException) {
                    throw IllegalStateException(e)
                }
                throw NullPointerException()
            }
        }
        val services: Iterator<LibraryHelpers?> =
            try {
                arrayOf<LibraryHelpers?>().asList().iterator()
            } catch (t: Throwable) {
                throw ServiceConfigurationError(t.message, t)
            }
        val loaders = ArrayList<ExtensionRegistry>()
        while (services.hasNext()) {
            try {
                if (services.next() != null) throw ClassCastException()
            } catch (t: ServiceConfigurationError) {
                Logger.getLogger(
                    RegistryLoader::class.java.name
                ).logp(
                    Level.SEVERE,
                    "com.google.protobuf.GeneratedExtensionRegistryLoader",
                    "load",
                    "Unable to load ${ExtensionRegistry::class.java.simpleName}",
                    t
                )
                continue
            }
            throw NullPointerException()
        }
        // One loader is returned as is and none gives null; only two or more go through the
        // reflective combine call.
        val size = loaders.size
        if (size == 1) {
            return loaders[0]
        }
        if (size == 0) {
            return null
        }
        try {
            // combine is looked up at run time and invoked as a static method (null receiver); any
            // reflective failure becomes IllegalStateException.
            return ExtensionRegistry::class.java
                .getMethod("combine", Collection::class.java)
                .invoke(null, loaders) as ExtensionRegistry
        } catch (e: ReflectiveOperationException) {
            throw IllegalStateException(e)
        }
    }

    @JvmStatic
    fun buildConfig(rl: JsonObject): SdkConfig {
        // Read with "{}" as the default, which parses to an empty JSON object and so to an empty
        // map.
        val rawParams: String =
            ConfigReader.read(rl, "extra_query_params", "{}")
        val queryParams: Map<String, String>? =
            try {
                // Gson returns null for the JSON text null; the !! then throws inside the try, so
                // that case also ends with no query parameters.
                val parsed: Any =
                    Gson().fromJson(
                        rawParams,
                        JsonObject::class.java
                    )!!
                val obj = parsed as JsonObject
                val map = LinkedHashMap<String, String>()
                for (k in obj.entrySet()) {
                    val key = k.key
                    val value = k.value
                    // asString throws for a value with no single string form, such as a nested
                    // object, and one such value drops the whole map through the catch below.
                    map[key] = value.asString
                }
                map
            } catch (e: Exception) {
                val ex: Exception = e
                // The message, or the class name when the message is null, is added to the
                // messages list looked up for this exception; null then yields an empty map.
                CollectionUtils.forThrowable(ex).messages
                    .add(
                        ex.message ?: ex.javaClass.getName()
                    )
                null
            }
        // The other settings each fall back to false, an empty string or 0, and are passed by
        // position in this fixed order.
        return SdkConfig(
            ConfigReader.read(rl, "enable_prewarming", false),
            ConfigReader.read(rl, "prefetch_url", ""),
            ConfigReader.read(
                rl,
                "skip_offline_notification_flow", false
            ),
            ConfigReader.read(
                rl,
                "enable_hsdp_service", false
            ),
            ConfigReader.read(rl, "target_package", ""),
            ConfigReader.read(
                rl,
                "hsdp_invocation_callback_bitmask", 0
            ),
            ConfigReader.read(rl, "referrer", ""),
            queryParams ?: emptyMap()
        )
    }

    @JvmStatic
    fun filterNonHttp10(protocols: List<Protocol>): ArrayList<String> {
        // Drops HTTP_1_0 and keeps the rest in input order: [HTTP_1_0, A, B] yields the protocol
        // strings of A then B.
        val acc = ArrayList<Protocol>()
        for (p in protocols) {
            if (p == Protocol.HTTP_1_0) continue
            acc.add(p)
        }
        val out = ArrayList<String>(acc.size)
        for (p in acc) {
            out.add(p.protocol)
        }
        return out
    }

    /** Starts all tasks and suspends until every one of them has completed. */
    @JvmStatic
    suspend fun awaitAll(tasks: ArrayList<DeferredTask>): List<Any?> {
        if (tasks.isEmpty()) {
            return emptyList()
        }
        val deferreds = tasks.toTypedArray()
        val group = AwaitAllGroup(deferreds)
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val continuation = SuspendedContinuation(1, uCont.intercepted())
            continuation.initCancellability()
            val count = deferreds.size
            val nodes = arrayOfNulls<AwaitAllNode>(count)
            for (i in 0 until count) {
                val job: Job = deferreds[i]
                // Each job is started before its completion handler is attached, so lazily created
                // jobs begin running here.
                job.start()
                val node = AwaitAllNode(group, continuation)
                node.handle = JobHandlers.invokeOnCompletion(job, true, node)
                nodes[i] = node
            }
            // The disposer is built over the full node array, so it is created only after every
            // handler is registered, then written into each node with a volatile store.
            val disposer = DisposeHandlers(nodes)
            for (node in nodes) {
                UnsafeAccess.unsafe.putObjectVolatile(node, AwaitAllNode.DISPOSER_OFFSET, disposer)
            }
            // If the continuation already left the pending state during registration, the handlers
            // are removed at once; otherwise cancelling the caller removes them.
            if (continuation.state !is PendingState) {
                disposer.disposeAll()
            } else {
                continuation.invokeOnCancellation(disposer)
            }
            // Returns the result if it is already available, or the suspension marker so the
            // caller suspends until the continuation is resumed.
            continuation.getResult()
        }
    }

    @JvmStatic
    fun compareNullable(
        o1: Comparable<Any>?,
        o2: Comparable<Any>?
    ): Int {
        // null sorts before any value and two nulls are equal: (null, 5) gives -1, (5, null) gives
        // 1.
        if (o1 == null) {
            return if (o2 == null) 0 else -1
        }
        return if (o2 == null) 1 else o1.compareTo(o2)
    }

    /** Encodes each protocol name prefixed by its length. */
    @JvmStatic
    @Throws(EOFException::class)
    fun encodeStrings(protocols: List<Protocol>): ByteArray {
        // Only the names left by filterNonHttp10 are written, each as its length from writeLength
        // followed by its UTF-8 bytes.
        val writer = ByteEncoder()
        for (s in filterNonHttp10(protocols)) {
            writer.writeLength(s.length)
            writer.writeUtf8(s)
        }
        return writer.toByteArray(writer.count)
    }

    @JvmStatic
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun loadWebViewHandler(): InvocationHandler {
        // Loaded from WebView's class loader without running its static initializers, since
        // initialize is false.
        val reflectionUtils: Class<*> =
            Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                WebView.getWebViewClassLoader()
            )
        val factoryMethod: Method =
            reflectionUtils.getDeclaredMethod("createWebViewProviderFactory")
        // A static factory, so it is invoked with a null receiver; a result that is not an
        // InvocationHandler fails the cast, and reflective errors propagate as declared.
        val result: Any? = factoryMethod.invoke(null)
        return result as InvocationHandler
    }

    @JvmStatic
    fun isDalvikVm(): Boolean =
        "Dalvik" == System.getProperty("java.vm.name")

    @JvmStatic
    suspend fun forEachSuspend(items: List<Job>) {
        // Jobs are awaited one after another in list order; a later job waits until awaitResult
        // returns for the earlier one.
        for (item in items) {
            item.awaitResult()
        }
    }
}
