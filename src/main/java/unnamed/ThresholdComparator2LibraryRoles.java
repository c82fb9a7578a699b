package unnamed;

/**
 * The role of ThresholdComparator2 that nothing creates (kinds above 5: the stroke width steps of
 * a WidthFragment, which exists nowhere). Split out by use; stays out of the build.
 */
final class ThresholdComparator2LibraryRoles {
    final float threshold;

    ThresholdComparator2LibraryRoles(float f) {
        this.threshold = f;
    }

    Object invoke(Object obj) {
        float f = this.threshold;
        switch (0) {
            default:
                float floatValue5 = ((Float) obj).floatValue();
                int index5 = WidthFragment.DEFAULT_INDEX;
                if (floatValue5 < f) {
                    return -1;
                }
                if (floatValue5 > f) {
                    return 1;
                }
                break;
        }
        return Integer.valueOf(0);
    }
}
