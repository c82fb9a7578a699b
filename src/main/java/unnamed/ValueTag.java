package unnamed;

/**
 * Tag an editor keeps on a numeric EditText: the two values last put into the field and the text
 * shown for them, so a refresh that would write the same again is skipped. The callers name the
 * three parts differently; each name reads the same part. CornerRadiusTag, CellEditTag and JvmManager
 * are the same tag under other names; the callers name this one.
 */
public class ValueTag extends EditTextTag {
    public final Object first;
    public final Object value;
    public final Object value1;
    public final Object firstValue;
    public final Object percent;
    public final Object lastValue;
    public final Object parsedValue;
    public final Object originalHash;
    public final Object previous;

    public final Object second;
    public final Object value2;
    public final Object secondValue;
    public final Object previousPercent;
    public final Object lastSavedValue;
    public final Object enteredValue;
    public final Object previousValue;
    public final Object rawValue;
    public final Object baseValue;
    public final Object boundValue;
    public final Object displayValue;
    public final Number currentHash;

    public final String text;
    public final String third;
    public final String lastText;
    public final String original;
    public final String defaultValue;

    public ValueTag(Object first, Object second, String text) {
        super(text);
        this.first = this.value = this.value1 = this.firstValue = this.percent = first;
        this.lastValue = this.parsedValue = this.originalHash = this.previous = first;
        this.second = this.value2 = this.secondValue = this.previousPercent = this.lastSavedValue = second;
        this.enteredValue = this.previousValue = this.rawValue = this.baseValue = this.boundValue = this.displayValue = second;
        this.currentHash = second instanceof Number ? (Number) second : null;
        this.text = this.third = this.lastText = this.original = this.defaultValue = text;
    }
}
