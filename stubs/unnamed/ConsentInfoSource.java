package unnamed;

/** Stand-in for the consent SDK's consent information: whether privacy options are required. */
public interface ConsentInfoSource {
    PrivacyOptionsRequirement getPrivacyOptionsRequirement();
}
