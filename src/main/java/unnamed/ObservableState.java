package unnamed;

/**
 * A state collectors can observe; emit sets it like StateValue.update.
 */
public abstract class ObservableState {
    public abstract void emit(Object expected, Object value);
}
