/*
 * Value holder for a session id. Equality, hashing and the string form all depend only on that id,
 * and the id cannot be null.
 */
package unnamed;

public final class SessionDetails2 {
   public final String sessionId;

   public SessionDetails2(String sessionId) {
      // Dereferencing sessionId rejects null at construction with NullPointerException, which lets
      // hashCode call sessionId.hashCode without a check.
      sessionId.getClass();
      this.sessionId = sessionId;
   }

   @Override
   public String toString() {
      return "SessionDetails(sessionId=" + sessionId + ")";
   }

   @Override
   public int hashCode() {
      return sessionId.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof SessionDetails2)) {
         return false;
      } else {
         SessionDetails2 other = (SessionDetails2)o;
         // Two instances are equal when their session ids compare equal through
         // Preconditions2.areEqual.
         return !Preconditions2.areEqual(this.sessionId, other.sessionId) ? false : true;
      }
   }
}
