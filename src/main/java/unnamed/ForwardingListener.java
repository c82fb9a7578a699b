/*
 * Passes every value-change callback unchanged to the wrapped ColorView2's handleValueChanged, so
 * that view can serve as a ValueChangeListener.
 */
package unnamed;

public final class ForwardingListener implements ValueChangeListener {
    public final ColorView2 delegate;

    public ForwardingListener(ColorView2 view) {
        this.delegate = view;
    }

    @Override
    public final void onValueChanged(int value, boolean fromUser, boolean finished) {
        this.delegate.handleValueChanged(value, fromUser, finished);
    }
}
