package unnamed;

/**
 * One sound thread's claim on the shared capture. Closing the current session releases the
 * recorder; a session a newer one replaced leaves it alone.
 */
public final class AudioSession {
    public final CaptureCallback owner;

    public AudioSession(CaptureCallback owner) {
        this.owner = owner;
    }

    public final void close() {
        owner.lock.lock();
        try {
            if (owner.session == this) {
                owner.session = null;
                owner.releaseRecorder();
            }
        } finally {
            owner.lock.unlock();
        }
    }
}
