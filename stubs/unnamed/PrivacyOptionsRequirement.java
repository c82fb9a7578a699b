package unnamed;

/** Stand-in for the consent SDK's (User Messaging Platform) privacy options requirement status. */
public enum PrivacyOptionsRequirement {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED
}
