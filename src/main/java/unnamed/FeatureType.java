package unnamed;

/**
 * What the sound pages redraw while their light runs: the sound volume meter, twenty times a
 * second.
 */
public enum FeatureType implements ProgressSource {
    SoundMeter;

    @Override
    public int getIndex() {
        return ordinal();
    }

    @Override
    public String getLabel() {
        return name();
    }

    @Override
    public int getIntervalMs(BaseActivatedFragment fragment) {
        return 50;
    }

    @Override
    public void update(BaseActivatedFragment fragment) {
        ((SoundMeterCallbacks) fragment).updateMeter();
    }
}
