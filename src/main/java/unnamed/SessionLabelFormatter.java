/*
 * Single-method contract that renders a SessionRequest as a label string.
 */
package unnamed;

public interface SessionLabelFormatter {
    public abstract String format(SessionRequest session);
}
