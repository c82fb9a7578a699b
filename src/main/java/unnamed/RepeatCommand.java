package unnamed;

/**
 * A move sent to a running repeat thread; position is used by MoveToPosition only.
 */
public final class RepeatCommand {
    public final RepeatAction action;
    public final Integer position;

    public RepeatCommand(RepeatAction action, Integer position) {
        this.action = action;
        this.position = position;
    }
}
