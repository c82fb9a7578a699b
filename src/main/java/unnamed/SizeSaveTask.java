/*
 * invoke publishes Started and then calls save to get the file. On success it wraps the file in a
 * FileProvider URI, launches a share chooser and publishes Ended. save creates the target file
 * through App, renders the slide with ScreenDrawer and compresses the bitmap into the file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.FlashScreen;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Saves the slide as a width x height PNG in files/shared and offers it to other apps; the
 * model's state follows the task (Started, then Ended with no message, or with one on failure).
 */
public final class SizeSaveTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ShareAsImageViewModel model;
    public final Context context;
    public final FlashScreen screen;
    public final int width;
    public final int height;

    public SizeSaveTask(ShareAsImageViewModel model, Context context, FlashScreen screen, int width, int height, Continuation continuation) {
        this.model = model;
        this.context = context;
        this.screen = screen;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Set before the slow render so that observers of state can show progress while save runs.
        model.state.setValue(new ShareAsState(TaskState.Started, null));
        File file = save();
        if (file == null) {
            // The message is a string resource id, and the chooser is not launched.
            model.state.setValue(new ShareAsState(TaskState.Ended, R.string.file_open_or_read_error));
            return Unit.INSTANCE;
        }
        // The authority is the package name plus .fileprovider; it must match the app's declared
        // FileProvider, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        model.state.setValue(new ShareAsState(TaskState.Ended, null));
        return Unit.INSTANCE;
    }

    /** Draws the slide itself (never its alternate orientation screen) filling the chosen size, as FlashView draws it; null when it can't be written. */
    public File save() {
        // The name is built from the size, so width 1080 and height 1920 give 1080x1920, plus the
        // caption; null means no file was created.
        ObjectPair created = App.instance.createSharedFile(null, width + "x" + height, screen.getCaption(), "png", screen);
        if (created == null) {
            return null;
        }
        File file = (File) created.first;
        // ARGB_8888 takes four bytes per pixel, so 1080 by 1920 needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ScreenDrawer.INSTANCE.drawScreen(new Canvas(bitmap), new RectF(0, 0, width, height), screen, true, false, new FillPaintCache(), new PaintMap(), false, false, null, null);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            AppLog.logger.error(e);
            return null;
        } finally {
            // Runs on both success and failure, once the pixels are written or no longer needed.
            bitmap.recycle();
        }
        return file;
    }
}
