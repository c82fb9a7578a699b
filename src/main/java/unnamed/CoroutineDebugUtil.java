/*
 * Class initializer that builds a synthetic stack frame, named after CoroutineFrameMarker under a
 * _COROUTINE prefix, from the file and line of the frame at BASE_INDEX. It also resolves two class
 * names, each with a fixed fallback.
 */
package unnamed;

public abstract class CoroutineDebugUtil {
      public static final int BASE_INDEX = 0;

      static {
            Throwable exception = new Exception();
            String stackTraceCoroutineOwner = CoroutineFrameMarker.class.getSimpleName();
            StackTraceElement[] stackTrace = exception.getStackTrace();
            StackTraceElement callerElement = stackTrace[BASE_INDEX];
            String fileName = callerElement.getFileName();
            int lineNumber = callerElement.getLineNumber();

            StackTraceElement artificialFrame = new StackTraceElement("_COROUTINE." + stackTraceCoroutineOwner, "_", fileName, lineNumber);

            Object canonicalName;

            // An error thrown here is wrapped in a FailureResult; when exceptionOrNull finds one,
            // the hard-coded class name string is used in place of the looked-up name.
            try {
                  canonicalName = BaseContinuation.class.getCanonicalName();
            } catch (Throwable error) {
                  canonicalName = new FailureResult(error);
            }

            String continuationClassName = (String)(ExceptionUnwrap.exceptionOrNull(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : canonicalName);

            try {
                  canonicalName = CoroutineDebugUtil.class.getCanonicalName();
            } catch (Throwable error) {
                  canonicalName = new FailureResult(error);
            }

            String recoveryClassName = (String)(ExceptionUnwrap.exceptionOrNull(canonicalName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : canonicalName);
      }
}
