/*
 * Chooses the LogPlatform once, when the class loads. It uses AndroidLogPlatform.INSTANCE if that
 * class can be loaded. Otherwise it tries the first three names in
 * LogPlatform.PLATFORM_CLASS_NAMES through their public no-argument constructors and keeps the
 * first success. If every attempt fails, it throws IllegalStateException listing each class name
 * with its error, so class initialization fails.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class LogPlatformLoader {

    public static final LogPlatform PLATFORM;

    static {
        LogPlatform platform = null;

        try {
            platform = AndroidLogPlatform.INSTANCE;
        } catch (NoClassDefFoundError ignored) {
        }

        if (platform == null) {
            StringBuilder errors = new StringBuilder();
            // PLATFORM_CLASS_NAMES needs at least three entries, because the array is read outside
            // the try block.
            for (int i = 0; i < 3; i++) {
                String platformClassName = LogPlatform.PLATFORM_CLASS_NAMES[i];
                try {
                    //noinspection unchecked
                    Class<? extends LogPlatform> logPlatformClass = (Class<? extends LogPlatform>) Class.forName(platformClassName);
                    Constructor<? extends LogPlatform> ctor = logPlatformClass.getConstructor();
                    platform = ctor.newInstance();
                    break;
                } catch (Throwable e) {
                    // An InvocationTargetException is unwrapped so the message shows the
                    // constructor's own exception.
                    errors.append('\n').append(platformClassName).append(": ")
                            .append(e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
            if (platform == null) {
                throw new IllegalStateException(errors.insert(0, "No logging platforms found:").toString());
            }
        }

        PLATFORM = platform;
    }
}
