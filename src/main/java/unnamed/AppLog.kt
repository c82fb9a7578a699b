package unnamed

import android.util.Log

/**
 * The app's log, written to android.util.Log under one tag. A message with arguments is a
 * String.format pattern; a throwable is written with its stack trace after the message.
 * logger, tree, instance, log and a are the names the callers reach it by.
 */
object AppLog {

    private const val TAG = "Flashlight"

    @JvmField
    val logger: AppLog = this

    @JvmField
    val tree: AppLog = this

    @JvmField
    val instance: AppLog = this

    @JvmField
    val log: AppLog = this

    @JvmField
    val a: AppLog = this

    @JvmStatic
    fun getInstance(): AppLog = this

    @JvmStatic
    fun getLogger(): AppLog = this

    @JvmStatic
    fun logVerbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun logDebug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun o(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun log(message: String?) = write(Log.DEBUG, null, message, emptyArray())

    @JvmStatic
    fun log(tag: String?, message: String?) = write(Log.DEBUG, null, if (tag.isNullOrEmpty()) message else "$tag: $message", emptyArray())

    @JvmStatic
    fun log(t: Throwable?) = write(Log.DEBUG, t, null, emptyArray())

    @JvmStatic
    fun logInterrupted(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)

    @JvmStatic
    fun warn(t: Throwable?) = write(Log.WARN, t, null, emptyArray())

    @JvmStatic
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)

    @JvmStatic
    fun w(message: String?) = write(Log.WARN, null, message, emptyArray())

    @JvmStatic
    fun warning(message: String?) = write(Log.WARN, null, message, emptyArray())

    @JvmStatic
    fun logWarning(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)

    @JvmStatic
    fun error(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun error(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)

    @JvmStatic
    fun logError(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun logError(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)

    @JvmStatic
    fun logException(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun logException(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)

    @JvmStatic
    fun logThrowable(t: Throwable?) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun logThrowableWithMessage(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)

    private fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        var text = if (message != null && args.isNotEmpty()) String.format(message, *args) else message
        if (t != null) {
            val trace = Log.getStackTraceString(t)
            text = if (text.isNullOrEmpty()) trace else text + "\n" + trace
        }
        Log.println(priority, TAG, text ?: "")
    }
}
