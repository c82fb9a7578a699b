package unnamed;

/**
 * One sound thread's claim on the shared capture. Closing the current session releases the
 * recorder; a session a newer one replaced leaves it alone.
 */
public final class AudioSession {
    public final CaptureCallback owner;
    public final byte tag;

    public AudioSession(CaptureCallback owner, byte tag) {
        this.owner = owner;
        this.tag = tag;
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
