/*
 * Value object pairing a required user-agent string with a list of used dates, with equality, hash
 * and string form built from both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {

  public final String userAgent;

  public final ArrayList usedDates;

  public HeartBeatResult(String userAgent, ArrayList usedDates) {
    // A null userAgent is logged and then `throw null` raises a NullPointerException, so no
    // instance ever has a null userAgent.
    if (userAgent == null) {
      ErrorLog.report("Null userAgent");
      throw null;
    }
    this.userAgent = userAgent;
    // usedDates is not checked, yet equals and hashCode call methods on it, so it must be non-null
    // for them to work.
    this.usedDates = usedDates;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return this.userAgent.equals(that.userAgent)
          && this.usedDates.equals(that.usedDates);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.userAgent.hashCode();
    h *= 1000003;
    h ^= this.usedDates.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "HeartBeatResult{"
        + "userAgent=" + userAgent + ", "
        + "usedDates=" + usedDates
        + "}";
  }
}
