/*
 * Consumes file names one at a time: each is logged as queued for the session. Then, on SDK level
 * 37 or higher and only in the app's main process, the owner's worker runs a QueueUploadTask
 * carrying the file, the session and the priority level.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.function.Consumer;

public final class CrashlyticsUploadConsumer implements Consumer {
   public final FlashScreenFillColorBinding owner;
   public final String sessionId;
   public final UploadPriority priority;

   public CrashlyticsUploadConsumer(FlashScreenFillColorBinding owner, String sessionId, UploadPriority priority) {
      this.owner = owner;
      this.sessionId = sessionId;
      this.priority = priority;
   }

   @Override
   public final void accept(Object value) {
      String file = (String)value;
      String session = this.sessionId;
      Log.i("FirebaseCrashlytics", "Queueing " + file + " for upload for session: " + session, (Throwable)null);
      CornerRadiusBinding worker = (CornerRadiusBinding)this.owner.delegate;
      byte level = this.priority.value;
      // Below SDK 37 nothing is queued, and only the log line is written.
      if (Build.VERSION.SDK_INT >= 37) {
         Context context = (Context)worker.context;
         String processName = Application.getProcessName();
         String appProcessName = context.getApplicationInfo().processName;
         boolean isMainProcess;
         // The main process is the one named by the application info's processName, or by the
         // package name when that is null; any other process skips the upload.
         if (appProcessName != null) {
            isMainProcess = processName.equals(appProcessName);
         } else {
            isMainProcess = processName.equals(context.getPackageName());
         }

         if (isMainProcess) {
            boolean queued = (Boolean)worker.execute(new QueueUploadTask(worker, file, session, level));
         }

      }
   }
}
