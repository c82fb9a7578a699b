package unnamed;

/** The switch over LoadStatus in the text import dialog: Active is case 1, Success 2, Fail 3. */
public final class TextImportStatusMapping {
    public static final int[] $SwitchMap$unnamed$LoadStatus = new int[LoadStatus.values().length];

    static {
        $SwitchMap$unnamed$LoadStatus[LoadStatus.Active.ordinal()] = 1;
        $SwitchMap$unnamed$LoadStatus[LoadStatus.Success.ordinal()] = 2;
        $SwitchMap$unnamed$LoadStatus[LoadStatus.Fail.ordinal()] = 3;
    }
}
