/*
 * Base for a coroutine that is also a job. The constructor registers the parent element found in
 * the incoming context, then builds its own context as that context plus itself. runCoroutine
 * starts a block in one of four modes. Every outcome flows into resumeWith, which turns a failure
 * into an nz state and hands the state to N. Unless N answers with the fg4.c marker, the state
 * goes on to o. R splits a completed state into onSuccess or onCancelled, which subclasses may
 * override.
 */
package unnamed;

public abstract class AbstractCoroutine extends vk1 implements e30, f40 {
    public final u30 coroutineContext;
    public AbstractCoroutine(u30 parentContext, boolean active) {
        super(active);
        // The parent is looked up under key eb1.g in the incoming context before this coroutine is
        // added to it.
        this.I((nk1) parentContext.get(eb1.g));
        // Because this object is combined into its own context, code running in that context can
        // reach this coroutine through it.
        this.coroutineContext = parentContext.plus(this);
    }

    @Override
    public final u30 getContext() {
        return coroutineContext;
    }

    @Override
    public final u30 g(){
        return coroutineContext;
    }

    @Override
    public final void resumeWith(Object result) {
        // b62.a yields the Throwable of a failed result, or null on success. A failure is wrapped
        // as nz with false, and any other result is passed to N unchanged.
        Throwable exception = b62.a(result);
        Object state = this.N(exception != null ? new nz(exception, false) : result);
        // The fg4.c marker returned by N means there is nothing to hand on to o.
        if(state == fg4.c)
            return;
        o(state);
    }

    public final void runCoroutine(i40 coroutineStart, AbstractCoroutine outer, f81 block) {
        try {
            // Ordinal 0 starts through uk3.u, 1 does nothing, 2 resumes the created continuation
            // directly, and 3 runs the block on the calling thread.
            switch (coroutineStart.ordinal()) {
                case 0:
                    try {
                        uk3.u(x5.m(((xm) block).create(outer, this)), i93.a);
                    } catch (Throwable e1) {
                        // A yd0 carries its real cause in field a, so that cause is reported
                        // instead of the wrapper.
                        Throwable cause = e1 instanceof yd0 ? ((yd0) e1).a : e1;
                        this.resumeWith(yu2.h(cause));
                        // The failure is both recorded through resumeWith and rethrown to the
                        // caller.
                        throw cause;
                    }
                    return;
                case 1:
                    // Started lazily elsewhere
                    return;
                case 2:
                    x5.m(((xm) block).create(outer, this)).resumeWith(i93.a);
                    return;
                case 3:
                    // Runs the block directly in the current thread
                    u30 context = this.getContext();
                    Object invoke;
                    try {
                        // The value from yl3.F is handed back to yl3.C in the finally block, even
                        // when the block throws.
                        Object updateState = yl3.F(context, null);
                        try {
                            oa3.g(2, block);
                            invoke = block.invoke(outer, this);
                        } finally {
                            yl3.C(context, updateState);
                        }
                    } catch (Throwable e2) {
                        this.resumeWith(yu2.h(e2 instanceof yd0 ? ((yd0) e2).a : e2));
                        return;
                    }
                    // A suspended block resumes this coroutine itself later, so only an immediate
                    // result is delivered here.
                    if (invoke != g40.COROUTINE_SUSPENDED) {
                        this.resumeWith(invoke);
                    }
                    return;
                default:
                    bi3.c();
            }
        } catch (Throwable e3) {
            // rethrowUnchecked lets checked throwables escape although runCoroutine declares none.
            throw rethrowUnchecked(e3);
        }
    }

    public void onSuccess(Object obj) {}

    public void onCancelled(Throwable th, boolean z) {}

    @Override
    public final void R(Object completed) {
        if (completed instanceof nz) {
            nz cancelledState = (nz) completed;
            // The flag passed on is true only when the int read volatilely from the nz at offset
            // nz.b equals 1.
            this.onCancelled(cancelledState.a, ig.a.getIntVolatile(cancelledState, nz.b) == 1);
        } else {
            this.onSuccess(completed);
        }
    }

    @Override
    public final void H(oz exception) {
        n85.t(this.coroutineContext, exception);
    }

    @Override
    public String O() {
        return super.O();
    }

    @Override
    public final String t() {
        // For a subclass named Foo this returns "Foo was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
