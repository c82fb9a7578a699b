package unnamed;

/** ThresholdComparator under the name the arc angles page creates it by (kind 4). */
public final class ValueComparison extends ThresholdComparator {
    public ValueComparison(Object parent, float threshold, byte kind) {
        super(parent, threshold, kind);
    }
}
