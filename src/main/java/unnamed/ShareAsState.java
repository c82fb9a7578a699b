/*
 * Value pairing a TaskState with an Integer errorMsg that may be null. States compare by identity
 * and errorMsg through ji1.l. hashCode counts each null part as 0, so a null state with errorMsg 5
 * hashes to 0*31+5 = 5.
 */
package unnamed;

public final class ShareAsState {
    public final Integer errorMsg;
    public final TaskState state;

    public ShareAsState(TaskState taskState, Integer errorMsg) {
        this.state = taskState;
        this.errorMsg = errorMsg;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareAsState)) {
            return false;
        }
        ShareAsState shareAsState = (ShareAsState) obj;
        return this.state == shareAsState.state && ji1.l(this.errorMsg, shareAsState.errorMsg);
    }

    @Override
    public final int hashCode() {
        TaskState taskState = this.state;
        int hashCode = (taskState == null ? 0 : taskState.hashCode()) * 31;
        Integer num = this.errorMsg;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ShareAsState(state=" + this.state + ", errorMsg=" + this.errorMsg + ")";
    }
}
