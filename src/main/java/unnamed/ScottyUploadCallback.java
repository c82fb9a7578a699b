/*
 * Handles the outcome of an upload for a crash reporter. Both callbacks first close the stream
 * held in uploadStream and clear it. An error whose code is not recoverable logs a warning and
 * calls finish. A response whose status is outside the retry set logs the status, the upload ID
 * and the body at debug level, then calls finish. finish removes this tag from the owner's uploads
 * through a RemoveTagTask, and only on SDK 37 or above.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ScottyUploadCallback extends ResultHandler {

  public final byte mode;


  /**
   * Volatile so a close on one thread is seen by the others; it is cleared after every close
   * attempt.
   */
  public volatile UploadConnection uploadStream;


  public final String tag;

  public final CrashReporter owner;

  public ScottyUploadCallback(CrashReporter owner, String tag, byte mode) {
    this.mode = mode;
    this.owner = owner;
    this.tag = tag;
  }

  public final void setUploadId(String uploadId) {
  }

  @Override
  public final void onError(UploadError error) {
    closeStream();
    // A null error only closes the stream and does not finish.
    if (error != null && !StringFormat.isRecoverable(error.code)) {
      Log.w("FirebaseCrashlytics", "Scotty upload is in an unrecoverable state!", null);
      finish();
    }
  }

  @Override
  public final void onResponse(UploadResponse response) {
    closeStream();
    if (response != null) {
      int status = response.status;
      if (status == 200) {
        // do nothing
      } else if (status == 408 || status == 425 || status == 429 || status == 500 || status == 502 || status == 503 || status == 504) {
        // These statuses leave the upload unfinished, so finish is skipped.
        return;
      }
    }

    // A null response returns without logging or finishing.
    if (response == null) {
      return;
    }
    final int status = response.status;
    // The headers are cast to FavoriteInserter to read the upload ID response header.
    final String uploadId = ((FavoriteInserter)response.headers).getValue("X-GUploader-UploadID");

    String bodyString;
    // InputStream.readAllBytes is available on Android only from API 33, so older devices log an
    // empty body.
    if(Build.VERSION.SDK_INT < 33) {
      bodyString = "";
    } else {
      try (InputStream body = (InputStream) response.body) {
        bodyString = new String(body.readAllBytes(), StandardCharsets.UTF_8);
      } catch (IOException e) {
        // If reading the body fails, the exception message is logged in place of the body.
        bodyString = e.getMessage();
      }
    }

    final String msg = (new StringBuilder())
        .append("Scotty upload returned; status ").append(status)
        .append(", uploadId: ").append(uploadId).append(": ").append(bodyString)
        .toString();
    // Level 3 is Log.DEBUG, so the message is built anyway but written only when debug logging is
    // enabled for the tag.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", msg, null);
    }
    finish();
  }

  public final void closeStream() {
    if (uploadStream == null) return;

      // The finally block clears the field even when close throws, so the same stream is never
      // closed twice.
      try {
        uploadStream.close();
      }
      finally {
        uploadStream = null;
      }
  }

  public final void finish() {
    switch(mode) {
      case 0:
        CornerRadiusBinding uploads = this.owner.uploads;
        if (Build.VERSION.SDK_INT >= 37) {
          uploads.execute(new RemoveTagTask(uploads, this.tag));
        }
        break;
      default:
        uploads = this.owner.uploads;
        if (Build.VERSION.SDK_INT >= 37) {
          uploads.execute(new RemoveTagTask(uploads, this.tag));
        }
        break;
    }
  }
}
