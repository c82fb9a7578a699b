/*
 * Binds a ServiceLogger to a fixed level and two flags so callers pass only a message and up to
 * three values. Each method calls logger.write with the same level and flags, filling the unused
 * value slots with null.
 */
package unnamed;

public final class LogHelper {
  public final ServiceLogger logger;
  public final byte level;
  public final boolean includeTimestamp;
  public final boolean includeThread;

  public LogHelper(ServiceLogger logger, int logType, boolean includeTimestamp, boolean includeThread) {
    this.logger = logger;
    // logType is narrowed to a byte, so values outside -128..127 wrap around.
    this.level = (byte) logType;
    this.includeTimestamp = includeTimestamp;
    this.includeThread = includeThread;
  }

  public final void log(String message) {
    this.logger.write(this.level, this.includeTimestamp, this.includeThread, message, null, null, null);
  }

  /**
   * Argument order here is value before message, unlike the other methods.
   */
  public final void logWithValue(Object value, String message) {
    this.logger.write(this.level, this.includeTimestamp, this.includeThread, message, value, null, null);
  }

  public final void logWithTwoValues(String message, Object value1, Object value2) {
    boolean z = this.includeThread;
    this.logger.write(this.level, this.includeTimestamp, z, message, value1, value2, null);
  }

  public final void logWithThreeValues(String message, Object value1, Object value2, Object value3) {
    this.logger.write(this.level, this.includeTimestamp, this.includeThread, message, value1, value2, value3);
  }
}
