package unnamed;

/** The editors' number formatters, picked by tag. 23: a padding in units (PaddingFragment). */
public final class HintFormatters implements HintFormatter {
    public final byte tag;

    public HintFormatters(byte tag) {
        this.tag = tag;
    }

    @Override
    public String invoke(Object value) {
        return EditTextValidator.formatDoubleLong(((Number) value).doubleValue());
    }
}
