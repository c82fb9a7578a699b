/*
 * Holds a process name, pid, importance and default-process flag, with equality, hashing and
 * string form all derived from these four fields.
 */
package unnamed;

public final class ProcessDetails {
    
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;
    
    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProcessDetails)) return false;
        ProcessDetails that = (ProcessDetails) other;
        // processName must be non-null, because both equals and hashCode call methods on it.
        return processName.equals(that.processName) && pid == that.pid && importance == that.importance && isDefaultProcess == that.isDefaultProcess;
    }
    
    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier. This stays consistent with equals
        // because both use the same four fields.
        int result = processName.hashCode();
        result = 31 * result + Integer.hashCode(pid);
        result = 31 * result + Integer.hashCode(importance);
        result = 31 * result + Boolean.hashCode(isDefaultProcess);
        return result;
    }
    
    @Override
    public final String toString() {
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance + ", isDefaultProcess=" + isDefaultProcess + ")";
    }
}
