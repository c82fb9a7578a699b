package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * A model that reads the text of a picked file off the main thread; the read outlives a
 * recreation of its page. readResult holds the outcome of the last read, null when there is none:
 * Active while reading, then Success with the text, or Fail (error code -1: longer than the limit).
 */
public class UriReadModel extends ViewModel {
    public Job readJob;
    public final StateValue readResult = new StateValue(null);
    public String content;

    public final boolean isReading() {
        Job job = readJob;
        return job != null && job.isActive();
    }

    /** The text of the last successful read. */
    public final String getContent() {
        return content;
    }

    /** Reads uri's text, at most limit characters; a read already running goes on instead. */
    public final void read(Context context, Uri uri, long limit) {
        if (isReading()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        readResult.setValue(new LoadResult(LoadStatus.Active, null, null, 14));
        readJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(),
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                    LoadResult result = readText(appContext, uri, limit);
                    // A stopped read leaves no result.
                    readResult.setValue(CoroutineScopeKt.isActive(scope) ? result : null);
                    return Unit.INSTANCE;
                }, 0);
    }

    private LoadResult readText(Context context, Uri uri, long limit) {
        StringBuilder text = new StringBuilder();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
                if (text.length() > limit) {
                    LoadResult tooLarge = new LoadResult(LoadStatus.Fail, null, null, 10);
                    tooLarge.errorCode = Integer.valueOf(-1);
                    return tooLarge;
                }
            }
        } catch (Exception e) {
            AppLog.logError(e);
            return new LoadResult(LoadStatus.Fail, null, null, 14);
        }
        content = text.toString();
        return new LoadResult(LoadStatus.Success, content, null, 12);
    }
}
