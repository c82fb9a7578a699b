package unnamed;

/** Stand-in for Firebase Analytics' consent types (FirebaseAnalytics.ConsentType). */
public enum kn0 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
