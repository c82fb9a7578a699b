/*
 * Immutable value that pairs session data with application info for a session-start event.
 * Equality compares both fields, while hashCode and toString also include the constant
 * EventType.SESSION_START.
 */
package unnamed;

public final class SessionEvent {
   public final SessionInfo sessionData;
   public final ApplicationInfo applicationInfo;

   public SessionEvent(SessionInfo sessionData, ApplicationInfo applicationInfo) {
      this.sessionData = sessionData;
      this.applicationInfo = applicationInfo;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SessionEvent) {
            SessionEvent event = (SessionEvent) other;
            // Both fields must be non-null, because equals and hashCode call methods on them
            // directly.
            if (sessionData.equals(event.sessionData) && applicationInfo.equals(event.applicationInfo)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Every instance uses the same event type, so it shifts all hashes by the same amount and
      // does not affect which instances collide.
      return (EventType.SESSION_START.hashCode() * 31 + this.sessionData.hashCode()) * 31 + this.applicationInfo.hashCode();
   }

   @Override
   public final String toString() {
      return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ")";
   }
}
