package unnamed;

public interface SignalSource {

    public SignalState getState();
    public Double getScore();
    public Boolean getFlag();
    public Object convert(e30 continuation);
}
