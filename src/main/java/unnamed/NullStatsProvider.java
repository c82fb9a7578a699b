/*
 * All four getters return null, so callers get no traces, no counters and no UI-thread timings.
 */
package unnamed;

import java.util.List;

public final class NullStatsProvider implements UiTimingStats {
    @Override
    public final List getTraces() {
        return null;
    }

    @Override
    public final List getCounters() {
        return null;
    }

    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }
}
