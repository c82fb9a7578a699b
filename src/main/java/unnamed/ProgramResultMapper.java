/*
 * Maps a future's value to a follow-up async result; the mode byte picks one of two transforms run
 * against the same m24 owner.
 */
package unnamed;

public final class ProgramResultMapper implements FutureTransform {
    public final byte mode;
    public final ads_mobile_sdk.m24 owner;

    public ProgramResultMapper(ads_mobile_sdk.m24 updater, byte b) {
        this.mode = b;
        this.owner = updater;
    }

    @Override
    public final AsyncResult apply(Object obj) {
        byte b = this.mode;
        ads_mobile_sdk.m24 updater = this.owner;
        switch (b) {
            // Mode 0 expects a Boolean: false passes an event id to updater.d.b and returns an
            // already completed noop result, while true defers to updater.c(0).
            case 0:
                if (!((Boolean) obj).booleanValue()) {
                    updater.d.b(ads_mobile_sdk.ir0.EVENT_ID_PRIMARY_UPDATE_PROGRAM_NOOP_LOCAL_PROGRAM_STILL_VALID);
                    return FutureHelpers.immediateResult(ads_mobile_sdk.l24.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
                }
                return updater.c(0);
            default:
                // Any other mode expects an ms0; x$1() of 2 loads with two arguments, 3 loads with
                // three, and any other value goes to AssertionHelper.fail.
                ads_mobile_sdk.ms0 request = (ads_mobile_sdk.ms0) obj;
                ProgramStore store = updater.c;
                if (request.x$1() == 2) {
                    return store.load(request.w(), request.v().i());
                }
                if (request.x$1() == 3) {
                    return store.load(request.w(), request.y().i(), request.v().i());
                }
                AssertionHelper.fail("Unreachable");
                return null;
        }
    }
}
