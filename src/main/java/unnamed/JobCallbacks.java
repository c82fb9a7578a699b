/*
 * Operations to cancel a job by id, start a scheduled job, or handle an intent.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks
{
  boolean cancelJob(int jobId);

  void onStartJob(JobParameters jobParameters);

  void onHandleIntent(Intent intent);
}
