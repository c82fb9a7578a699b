/*
 * A Runnable that hands a payload and its args to target.m0 together with target.f, then calls
 * target.g0. When target.f is null, it logs a "Discarding data" message and stops instead. The
 * kind byte picks the payload cast and the message: 0 casts to s15, 1 casts to qb4, and any other
 * value casts to h64. When isRaw is true, null is passed in place of the payload.
 */
package unnamed;

import java.util.Objects;

public final class EventDispatchTask implements Runnable {
    public final byte kind;
    public final n65 args;
    public final boolean isRaw;
    public final s1 payload;
    public final jz4 target;

    /**
     * This constructor always sets kind 2, so run takes the default branch with an h64 payload; it
     * checks target for null here, while the five-argument constructor does not.
     */
    public EventDispatchTask(jz4 target, n65 args, boolean isRaw, h64 payload) {
        this.kind = (byte) 2;
        this.args = args;
        this.isRaw = isRaw;
        this.payload = payload;
        Objects.requireNonNull(target);
        this.target = target;
    }

    public EventDispatchTask(jz4 target, n65 args, boolean isRaw, s1 payload, byte kind) {
        this.kind = kind;
        this.args = args;
        this.isRaw = isRaw;
        this.payload = payload;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                jz4 target = this.target;
                co4 service = target.f;
                if (service == null) {
                    tp4 logger = ((xr4) target.a).f;
                    xr4.m(logger);
                    logger.h.a("Discarding data. Failed to set user property");
                    return;
                }
                // When isRaw is false the payload is cast to s15, so a payload of another type
                // fails the cast at this point.
                target.m0(service, !this.isRaw ? (s15) this.payload : (s1) null, this.args);
                target.g0();
                return;
            }
            case 1: {
                jz4 target = this.target;
                co4 service = target.f;
                if (service != null) {
                    target.m0(service, !this.isRaw ? (qb4) this.payload : (s1) null, this.args);
                    target.g0();
                    return;
                } else {
                    tp4 logger = ((xr4) target.a).f;
                    xr4.m(logger);
                    logger.h.a("Discarding data. Failed to send event to service");
                    return;
                }
            }
            default: {
                jz4 target = this.target;
                co4 service = target.f;
                if (service == null) {
                    tp4 logger = ((xr4) target.a).f;
                    xr4.m(logger);
                    logger.h.a("Discarding data. Failed to send conditional user property to service");
                    return;
                }
                target.m0(service, !this.isRaw ? (h64) this.payload : (s1) null, this.args);
                target.g0();
                return;
            }
        }
    }
}
