/*
 * Immutable value holding a session's ids, index, timestamp, data-collection status and
 * installation credentials. Its equality, hashing and text form are built from all seven fields.
 */
package unnamed;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionStatus dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        // sessionId, firstSessionId and firebaseAuthenticationToken are compared through areEqual.
        // dataCollectionStatus and firebaseInstallationId are called with equals, so they must be
        // non-null on this side.
        return Preconditions2.areEqual(this.sessionId, sessionInfo.sessionId) && Preconditions2.areEqual(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && this.dataCollectionStatus.equals(sessionInfo.dataCollectionStatus) && this.firebaseInstallationId.equals(sessionInfo.firebaseInstallationId) && Preconditions2.areEqual(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, with the running hash multiplied by 31 before
        // each next field is mixed in. Infos that are equal field by field therefore get the same
        // hash.
        int idsHash = StringHashes.combine(this.sessionId.hashCode() * 31, this.firstSessionId, 31);
        int timestampHash = LongHashes.combine((Integer.hashCode(this.sessionIndex) + idsHash) * 31, this.eventTimestampUs, 31);
        int installationHash = StringHashes.combine((this.dataCollectionStatus.hashCode() + timestampHash) * 31, this.firebaseInstallationId, 31);
        // sessionId, dataCollectionStatus and firebaseAuthenticationToken are dereferenced
        // directly, so hashing needs them non-null.
        return this.firebaseAuthenticationToken.hashCode() + installationHash;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, including the installation id and the
        // authentication token.
        return "SessionInfo(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", eventTimestampUs=" + this.eventTimestampUs + ", dataCollectionStatus=" + this.dataCollectionStatus + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ')';
    }
}
