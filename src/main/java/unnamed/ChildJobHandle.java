/*
 * Connects a child job to its parent. getParent returns getJob, parent cancellation goes to job2
 * through onParentCancelled, and child exceptions go to the parent's cancelFromChild, whose result
 * is returned.
 */
package unnamed;

public final class ChildJobHandle extends JobBoundNode implements ChildLink {
    public final SerializerBase job2;
    public ChildJobHandle(SerializerBase parameterList) {
        this.job2 = parameterList;
    }
    @Override
    public final ParentJob getParent() {
        return getJob();
    }
    @Override
    public final void onCancelled(Throwable cause) {
        job2.onParentCancelled(getJob());
    }
    @Override
    public final boolean shouldHandleException() {
        return true;
    }
    @Override
    public final boolean handleChildException(Throwable th) {
        return getJob().cancelFromChild(th);
    }
}
