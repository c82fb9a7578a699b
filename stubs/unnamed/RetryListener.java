package unnamed;

/** Stand-in for the consent SDK's listener of a consent information retry: the retry ends. */
public final class RetryListener implements Runnable {
    private final ConsentInformationState consentInformation;

    public RetryListener(ConsentInformationState consentInformation) {
        this.consentInformation = consentInformation;
    }

    @Override
    public final void run() {
        synchronized (consentInformation.lock) {
            consentInformation.retryInProgress = false;
        }
    }
}
