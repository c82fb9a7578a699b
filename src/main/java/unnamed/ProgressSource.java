package unnamed;

/**
 * Something a mode page redraws at a steady rate while its light runs (a progress bar, a
 * frequency read-out, a level meter): its slot among the page's sources, a name for the log, the
 * period and the redraw itself.
 */
public interface ProgressSource {
    int getIndex();

    String getLabel();

    int getIntervalMs(BaseActivatedFragment fragment);

    void update(BaseActivatedFragment fragment);
}
