/*
 * Holds at most one CrashTask for a Waiters subclass. reset clears it, and describe yields its
 * text, or "" when unset.
 */
package unnamed;

public final class TaskHolder extends Waiters {

    public CrashTask task;

    @Override
    public final void reset() {
        this.task = null;
    }

    @Override
    public final String describe() {
        CrashTask proxyBinder = this.task;
        if (proxyBinder == null) {
            return "";
        }
        return proxyBinder.toString();
    }
}
