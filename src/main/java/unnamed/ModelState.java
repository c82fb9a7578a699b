package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Job;

/**
 * PathDataEditFragment's model: the read of a picked path-data file, which outlives a recreation
 * of the page. readResult holds the outcome of the last read, null when there is none.
 */
public final class ModelState extends ViewModel {
    public Job readJob;
    public final StateValue readResult = new StateValue(null);

    public final boolean isReading() {
        Job job = readJob;
        return job != null && job.isActive();
    }
}
