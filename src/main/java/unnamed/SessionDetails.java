/*
 * Immutable session record holding the session id, the first session id, an index and a start time
 * in microseconds, with value equality. One constructor serves deserialization and checks that all
 * four fields were present; the other builds a record directly.
 */
package unnamed;

public final class SessionDetails {
    public static final SessionDetailsCompanion Companion = new SessionDetailsCompanion();
    public final String firstSessionId;
    public final int sessionIndex;
    public final String sessionId;
    public final long sessionStartTimestampUs;

    public SessionDetails(int seenFields, String sessionId, String firstSessionId, int sessionIndex,
            long sessionStartTimestampUs) {
        // seenFields is a bit mask of decoded fields, and 15 means all four bits are set. For
        // example, 7, with the fourth bit clear, is reported as a missing field.
        if (15 != (seenFields & 15)) {
            SerializationChecks.throwMissingFields(seenFields, 15, SessionDetailsSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        // Ids are compared with areEqual, so equal strings held in different objects still match.
        if (!Preconditions2.areEqual(this.sessionId, sessionDetails.sessionId)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.firstSessionId, sessionDetails.firstSessionId)) {
            return false;
        }
        if (this.sessionIndex != sessionDetails.sessionIndex) {
            return false;
        }
        return this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with factor 31, in the same order that equals compares them, so
        // equal records hash equally.
        int hash = StringFormat.mixHash(this.sessionId.hashCode() * 31, this.firstSessionId, 31);
        int withIndex = (Integer.hashCode(this.sessionIndex) + hash) * 31;
        return Long.hashCode(this.sessionStartTimestampUs) + withIndex;
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.firstSessionId;
        return "SessionDetails(sessionId=" + str + ", firstSessionId=" + str2 + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ")";
    }

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // Only firstSessionId is null-checked here. hashCode dereferences sessionId, so it must
        // not be null either.
        firstSessionId.getClass();
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }
}
