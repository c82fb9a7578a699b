package unnamed;

/** The switch over a share task's state in the share-as-image dialog: Canceled is case 1, Started 2, Ended 3. */
public final class ShareStatusMapping {
    public static final int[] $SwitchMap$unnamed$TaskState = new int[TaskState.values().length];

    static {
        $SwitchMap$unnamed$TaskState[TaskState.Canceled.ordinal()] = 1;
        $SwitchMap$unnamed$TaskState[TaskState.Started.ordinal()] = 2;
        $SwitchMap$unnamed$TaskState[TaskState.Ended.ordinal()] = 3;
    }
}
