package unnamed;

/** Stand-in for Firebase Analytics' consent states (FirebaseAnalytics.ConsentStatus). */
public enum jn0 {
    GRANTED,
    DENIED
}
