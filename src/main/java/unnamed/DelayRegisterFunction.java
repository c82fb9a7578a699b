/*
 * Function reference that registers a timeout clause with a select: p1 is the TimeoutClause, p2
 * the select state, and p3 is not read. A timeout of zero or less completes the select at once by
 * storing Unit as its result. Otherwise it wraps both objects in a TaskRunner2 task, schedules it
 * through the context's delay with invokeOnTimeout, and stores the returned handle in the select's
 * disposableHandle.
 */
package unnamed;

import unnamed.library.TaskRunner2;

import kotlin.Unit;

public final class DelayRegisterFunction extends FunctionReferenceBase implements Function3 {

    /**
     * Single shared instance; arity 3 matches the three parameters of invoke, and the signature
     * string describes the referenced register method.
     */
    public static final DelayRegisterFunction INSTANCE = new DelayRegisterFunction(3, TimeoutClause.class, "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        TimeoutClause clause = (TimeoutClause)p1;
        SelectState selectInstance = (SelectState)p2;
        long timeMillis = clause.timeMillis;
        Unit unit = Unit.INSTANCE;
        // A non-positive timeout completes the select right away.
        if (timeMillis <= 0L) {
            selectInstance.result = unit;
            return unit;
        }
        TaskRunner2 action = new TaskRunner2(selectInstance, clause, (byte)16);
        CoroutineContext context = selectInstance.context;
        selectInstance.disposableHandle = AppUtils.getDelay(context).invokeOnTimeout(timeMillis, action, context);
        return unit;
    }

    public DelayRegisterFunction(int arity, Class ownerType, String name, String signature, int flags) {
        super(arity, ownerType, name, signature, flags);
    }
}
