/*
 * Runs one of several small coroutine bodies, chosen by the byte kind fixed at construction. The
 * bodies cover ad setup, reactions to power-toggle events, parsing typed dash intervals, showing
 * interval and path-data load results, writing a bitmap as PNG, loading favorites, refreshing app
 * widgets and attaching a banner view. Each kind reads its inputs from the two untyped fields
 * subject and captured and casts them to the types it expects. A caller's invoke goes through
 * create, which builds a fresh instance of the same kind, and then straight into invokeSuspend
 * with Unit. No body ever returns the suspension marker, so every call finishes in a single pass.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.enums.EnumEntries;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenPathDashEffectKt;
import com.nordavik.flashlight.service.model.FlashScreenPathDashInterval;
import com.nordavik.flashlight.service.model.FlashScreensItem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

/**
 * Suspend lambda shared by several call sites; {@link #kind} selects which body runs.
 */
public final class ConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Input for the body. For kinds 1, 3, 5, 6, 10 and 15 create fills it with the value passed to
     * invoke. For the other kinds it is copied from the instance create was called on. It is not
     * final because create assigns it after construction.
     */
    public Object subject;
    /**
     * Picks both the casts in create and the branch in invokeSuspend, so a new kind needs matching
     * cases in create, invoke and invokeSuspend.
     */
    public final byte kind;
    /**
     * Second input, fixed per instance; its type depends on kind, for example a Bitmap for kind 8
     * or a PreferenceStore for kind 18.
     */
    public final Object captured;

    /**
     * Used by kinds whose subject is known when the lambda is built. The 2 passed to super is the
     * lambda's arity, matching Function2.
     */
    public ConfigCoroutine(Object subject, Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
        this.captured = captured;
    }

    /**
     * Used by kinds whose subject comes from the emitted value; subject stays null until create
     * assigns it.
     */
    public ConfigCoroutine(Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Builds a new instance per run so that concurrent or repeated runs never share the mutable
     * subject field; only the cast types differ between cases.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                // The value argument is ignored here; the subject carried by this instance is
                // reused.
                return new ConfigCoroutine((AdHostFragment) this.subject, (AdSetup) captured, continuation, (byte) 0);
            case 1: {
                ConfigCoroutine coroutine = new ConfigCoroutine((FlashTypePagerFragment) captured, continuation, (byte) 1);
                // For value-driven kinds the emitted item, such as a PowerToggleEvent or
                // LoadResult, becomes the subject the body reads.
                coroutine.subject = value;
                return coroutine;
            }
            case 3: {
                ConfigCoroutine coroutine = new ConfigCoroutine((BaseMainActivity) captured, continuation, (byte) 3);
                coroutine.subject = value;
                return coroutine;
            }
            case 4:
                return new ConfigCoroutine((AttrHolder) this.subject, (String) captured, continuation, (byte) 4);
            case 5: {
                ConfigCoroutine coroutine = new ConfigCoroutine((StrokeDashesEditFragment) captured, continuation, (byte) 5);
                coroutine.subject = value;
                return coroutine;
            }
            case 6: {
                ConfigCoroutine coroutine = new ConfigCoroutine((PathDataEditFragment) captured, continuation, (byte) 6);
                coroutine.subject = value;
                return coroutine;
            }
            case 8:
                return new ConfigCoroutine((File) this.subject, (Bitmap) captured, continuation, (byte) 8);
            case 10: {
                ConfigCoroutine coroutine = new ConfigCoroutine((FlashTypeFragment) captured, continuation, (byte) 10);
                coroutine.subject = value;
                return coroutine;
            }
            case 15: {
                ConfigCoroutine coroutine = new ConfigCoroutine((ActivatedRepository) captured, continuation, (byte) 15);
                coroutine.subject = value;
                return coroutine;
            }
            case 18:
                return new ConfigCoroutine((ArrayList) this.subject, (PreferenceStore) captured, continuation, (byte) 18);
            default:
                // Any kind without its own case, including 19, is rebuilt as kind 19 with the
                // AdView and BannerAd it carries.
                return new ConfigCoroutine((AdView) this.subject, (BannerAd) captured, continuation, (byte) 19);
        }
    }

    /**
     * Each call runs a fresh instance with unit as the resume value. Only kind 8 returns its
     * body's result; the others return unit.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ConfigCoroutine) create((PowerToggleEvent) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((ConfigCoroutine) create((PowerToggleEvent) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((ConfigCoroutine) create((LoadResult) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((ConfigCoroutine) create((LoadResult) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 8:
                // Kind 8 passes back the Boolean from the PNG write so a caller can tell whether
                // compression succeeded.
                return ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
            case 10:
                ((ConfigCoroutine) create((PowerToggleEvent) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 15:
                ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 18:
                ((ConfigCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            default:
                // Builds the instance directly instead of through create; the result matches
                // create's default branch.
                new ConfigCoroutine((AdView) subject, (BannerAd) captured, (Continuation) continuation, (byte) 19).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Runs the chosen body in one pass and returns Unit, the compress result for kind 8, or null
     * after an unreachable branch. It never suspends, so callers get the final value at once.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // FileOutputStream and its close can throw IOException, a checked type this override does
        // not declare; catching every Throwable and rethrowing it unchanged keeps the original
        // exception for the caller.
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    // Rethrows if the resume value is a failed Kotlin Result; for the Unit passed
                    // by invoke it does nothing.
                    ResultKt.throwOnFailure(obj);
                    AdHostFragment fragment = (AdHostFragment) this.subject;
                    App app = App.instance;
                    // If ads are already initialized the ad is loaded at once; otherwise initAds
                    // gets the captured setup object.
                    if (AppAccess.getAdsManager().initialized.get()) {
                        AppLog.INSTANCE.log("LoadAd from onCreateView ads already initialized");
                        fragment.loadAd();
                    } else {
                        fragment.initAds((AdSetup) this.captured);
                    }
                    return unit;
                }
                case 1: {
                    PowerToggleEvent event = (PowerToggleEvent) this.subject;
                    ResultKt.throwOnFailure(obj);
                    FlashTypePagerFragment fragment = (FlashTypePagerFragment) this.captured;
                    String tag = FlashTypePagerFragment.TAG;
                    // Shadow keys are never shown; a real key is shown only when the event marks
                    // it changed or forced.
                    if (!event.key.isShadow() && (event.changed || event.forced)) {
                        fragment.showKey(event.key);
                    }
                    // getActivity is null while the fragment is detached; in that case the menu
                    // refresh is skipped without error.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                    return unit;
                }
                case 3: {
                    PowerToggleEvent event = (PowerToggleEvent) this.subject;
                    ResultKt.throwOnFailure(obj);
                    ((BaseMainActivity) this.captured).onPowerToggle(event);
                    return unit;
                }
                case 4: {
                    ResultKt.throwOnFailure(obj);
                    StateHolder state = ((AttrHolder) this.subject).pendingValue;
                    // An Active result is published before parsing so observers can show progress;
                    // the final result replaces it through the same StateHolder at the end.
                    LoadResult loading = new LoadResult(LoadStatus.Active, null, null, 14);
                    state.updateState(null, loading);
                    String text = (String) this.captured;
                    // Tokens are split on runs of whitespace or on a single comma with optional
                    // whitespace around it, after trimming the text. Any token that
                    // does not parse is collected as invalid, not dropped.
                    List<String> parts = new TextRegex("\\s*,\\s*|\\s+").split(text.trim(), 0);
                    ArrayList<String> invalidNumbers = new ArrayList<>();
                    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                    // US symbols fix the decimal separator as a period whatever the device locale,
                    // and up to nine fraction digits are kept, so "0.25" parses the same
                    // everywhere.
                    NumberFormat decimalFormat = new DecimalFormat("#0.#########", symbols);
                    ArrayList<Float> numbers = new ArrayList<>();
                    for (String part : parts) {
                        try {
                            // NumberFormat.parse(String) needs only a leading number, so a token
                            // such as "2a" yields 2 and is not marked invalid; a token with no
                            // leading number throws ParseException.
                            Number number = decimalFormat.parse(part);
                            Float value;
                            if (number != null) {
                                value = Float.valueOf(number.floatValue());
                            } else {
                                value = null;
                            }
                            if (value == null) {
                                invalidNumbers.add(part);
                            } else {
                                numbers.add(value);
                            }
                        } catch (ParseException e) {
                            // A bad token is logged and kept for the error message, and parsing
                            // continues with the next token.
                            AppLog.INSTANCE.logError(e);
                            invalidNumbers.add(part);
                        }
                    }
                    ArrayList<FlashScreenPathDashInterval> intervals = new ArrayList<>();
                    // Numbers are paired in order, each pair becoming one interval. Example: "1, 2
                    // 3 4" gives 1, 2, 3, 4, so pairCount is 2 and the intervals are (1,2) and
                    // (3,4); with "1 2 3" pairCount is 1 and the 3 is dropped.
                    int pairCount = numbers.size() / 2;
                    for (int i = 0; i < pairCount; i++) {
                        intervals.add(new FlashScreenPathDashInterval(((Number) numbers.get(i * 2)).floatValue(),
                                ((Number) numbers.get((i * 2) + 1)).floatValue()));
                    }
                    // Fail only when no full pair was parsed; at least one pair means Success even
                    // if some tokens were invalid or left over.
                    LoadStatus status = intervals.isEmpty() ? LoadStatus.Fail : LoadStatus.Success;
                    List intervalList = intervals.isEmpty() ? null : CollectionUtils.toList(intervals);
                    LoadResult result = new LoadResult(status, intervalList, null, 12);
                    if (!invalidNumbers.isEmpty()) {
                        App app = App.instance;
                        // The message lists every invalid token joined by spaces, so "1 x 2 y"
                        // reports "x y".
                        result.errorMessage = AppAccess.getApp().getString(R.string.invalid_numbers,
                                CollectionUtils.joinToString(invalidNumbers, " ", null, null, 0, null, 62));
                    }
                    // an odd count of numbers leaves the last one without a pair
                    if (Math.floorMod(numbers.size(), 2) != 0) {
                        // Code 0 can be read as an index into IntervalError entries, as the kind 5
                        // body does with errorCode.
                        result.errorCode = Integer.valueOf(0);
                    }
                    // The final result replaces the Active one; the numbers are not written
                    // anywhere else.
                    state.updateState(null, result);
                    return unit;
                }
                case 5: {
                    LoadResult result = (LoadResult) this.subject;
                    ResultKt.throwOnFailure(obj);
                    StrokeDashesEditFragment strokeDashesEditFragment = (StrokeDashesEditFragment) this.captured;
                    int defaultTag = StrokeDashesEditFragment.DEFAULT_TAG;
                    // While the model's job is still running, the result is ignored entirely,
                    // including the action update, so an older result cannot overwrite newer
                    // input.
                    Job loadJob = strokeDashesEditFragment.getModel().job;
                    if (loadJob == null || !loadJob.isActive()) {
                        LoadStatus status;
                        if (result != null) {
                            status = result.status;
                        } else {
                            status = null;
                        }
                        int index;
                        // A null result or status maps to -1, which skips the display branch but
                        // still updates the actions.
                        if (status == null) {
                            index = -1;
                        } else {
                            index = StrokeDashesStatusMapping.$SwitchMap$unnamed$LoadStatus[status.ordinal()];
                        }
                        update: {
                            // Index 1 clears the error; indexes 2 and 3 share one path that shows
                            // a message and the intervals; any other index is unreachable.
                            if (index != -1) {
                                if (index != 1) {
                                    if (index != 2 && index != 3) {
                                        ErrorLog.unreachable();
                                        return null;
                                    }
                                    String message = result.errorMessage;
                                    if (message == null) {
                                        Integer code = result.errorCode;
                                        if (code != null) {
                                            int codeValue = code.intValue();
                                            EnumEntries entries = IntervalError.entries;
                                            // A code outside the enum's range gives no message
                                            // instead of failing on the lookup.
                                            if (codeValue < 0 || codeValue >= entries.size()) {
                                                code = null;
                                            }
                                            if (code != null) {
                                                IntervalError error = (IntervalError) entries.get(code.intValue());
                                                // Only one mapped error has a message; for example a
                                                // code of 0, the value kind 4 stores for an odd
                                                // count, resolves here only if entry 0 maps to case
                                                // 1.
                                                switch (StrokeDashesErrorMapping.$SwitchMap$unnamed$IntervalError[error.ordinal()]) {
                                                    case 1:
                                                        message = strokeDashesEditFragment.getString(
                                                                R.string.error_path_effect_intervals_not_even_number_of_items);
                                                        break;
                                                    default:
                                                        ErrorLog.unreachable();
                                                        return null;
                                                }
                                            } else {
                                                message = null;
                                            }
                                        } else {
                                            message = null;
                                        }
                                    }
                                    // Runs even with a null message, which clears any earlier
                                    // error.
                                    strokeDashesEditFragment.showErrorMessage(message);
                                    List intervals = (List) result.data;
                                    // A non-Success result with no intervals jumps out of the
                                    // labelled block, so the preview and tag stay as they were.
                                    if (result.status != LoadStatus.Success) {
                                        if (intervals == null || intervals.isEmpty()) {
                                            break update;
                                        }
                                    }
                                    ObjectPair intervalsInfo;
                                    // getIntervalsInfo can return null; a pair of nulls then
                                    // stands in so both hashes below become 0 and the tag text is
                                    // empty.
                                    if (intervals == null
                                            || (intervalsInfo = FlashScreenPathDashEffectKt.getIntervalsInfo(intervals)) == null) {
                                        intervalsInfo = new ObjectPair(null, null);
                                    }
                                    List intervalFloats = (List) intervalsInfo.first;
                                    String intervalsText = (String) intervalsInfo.second;
                                    ValueTag previousTag = null;
                                    // The edit text's tag holds the hashes and text from the
                                    // previous result and is replaced on every pass, so the next
                                    // run compares against this one.
                                    Object tag = strokeDashesEditFragment.getEditText().getTag();
                                    if (tag instanceof ValueTag) {
                                        previousTag = (ValueTag) tag;
                                    }
                                    View editText = strokeDashesEditFragment.getEditText();
                                    Integer textHash = intervalsText != null ? intervalsText.hashCode() : 0;
                                    Integer floatsHash = intervalFloats != null ? intervalFloats.hashCode() : 0;
                                    String tagText = intervalsText != null ? intervalsText : "";
                                    editText.setTag(new ValueTag(textHash, floatsHash, tagText));
                                    if (previousTag != null) {
                                        Integer previousHash = (Integer) previousTag.second;
                                        int currentHash = intervalFloats != null ? intervalFloats.hashCode() : 0;
                                        // The preview is redrawn only when the hash of the float
                                        // list changed, so an identical result does not redraw it;
                                        // with no earlier tag it is always redrawn.
                                        if (previousHash == null || previousHash.intValue() != currentHash) {
                                            strokeDashesEditFragment.getPreviewView().setPathDashEffectIntervals(intervals);
                                        }
                                    } else {
                                        strokeDashesEditFragment.getPreviewView().setPathDashEffectIntervals(intervals);
                                    }
                                } else {
                                    // Index 1 only clears the message; the preview and tag are
                                    // left untouched.
                                    strokeDashesEditFragment.showErrorMessage(null);
                                }
                            }
                        }
                        // Runs for every status once the job is idle, including a null result and
                        // the early jump above.
                        strokeDashesEditFragment.updateActions();
                    }
                    return unit;
                }
                case 8: {
                    ResultKt.throwOnFailure(obj);
                    File file = (File) this.subject;
                    // A missing directory or unwritable path throws FileNotFoundException here,
                    // before the bitmap is touched.
                    FileOutputStream stream = new FileOutputStream(file);
                    Bitmap bitmap = (Bitmap) this.captured;
                    Boolean compressed;
                    try {
                        // The quality 100 is ignored for PNG since that format is lossless; the
                        // call returns false if the bitmap could not be written.
                        compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // On failure the stream is closed and any close error is attached to
                            // the original exception, which then propagates.
                            kotlin.io.CloseableKt.closeFinally(stream, e);
                        }
                    }
                    // The success path closes the stream explicitly; a close failure here
                    // propagates through the outer catch.
                    stream.close();
                    return compressed;
                }
                case 10: {
                    PowerToggleEvent event = (PowerToggleEvent) this.subject;
                    ResultKt.throwOnFailure(obj);
                    FlashTypeFragment fragment = (FlashTypeFragment) this.captured;
                    // The flash type is compared by reference, and toggles that turned the light off
                    // are skipped.
                    if (fragment.getFlashType() == event.flashType && event.turnedOn) {
                        ActivatedType activatedType = event.activatedType;
                        if (fragment.getView() != null) {
                            BaseFlashFragment2 page = fragment.getCurrentFragment();
                            // Nothing changes when the current page already shows the event's
                            // activated type, or when the fragment has no view.
                            if ((page != null ? page.getActivatedType() : null) != activatedType) {
                                ArrayList types = fragment.getPagerAdapter().activatedTypes;
                                // Types are matched by reference; if none matches, position stays
                                // 0 and the pager moves to the first page.
                                int position = 0;
                                int size = types.size();
                                for (int i = 0; i < size; i++) {
                                    if (types.get(i) == activatedType) {
                                        position = i;
                                        break;
                                    }
                                }
                                VariablePool binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((ViewPager2) binding.third).setCurrentItem(position);
                                return unit;
                            }
                        }
                    }
                    return unit;
                }
                case 6: {
                    PathDataEditFragment pathDataEditFragment = (PathDataEditFragment) this.captured;
                    LoadResult result = (LoadResult) this.subject;
                    ResultKt.throwOnFailure(obj);
                    LoadStatus status;
                    if (result != null) {
                        status = result.status;
                    } else {
                        status = null;
                    }
                    int index;
                    if (status == null) {
                        index = -1;
                    } else {
                        index = PathDataStatusMapping.$SwitchMap$unnamed$LoadStatus[status.ordinal()];
                    }
                    // A null result skips straight to the action update and hides the progress
                    // bar.
                    if (index != -1) {
                        // Index 1 empties the text field; index 2 handles loaded data; index 3
                        // reports a read error; any other index is unreachable.
                        if (index != 1) {
                            int tooLargeMessage = R.string.path_data_too_large;
                            if (index != 2) {
                                if (index != 3) {
                                    ErrorLog.unreachable();
                                    return null;
                                }
                                Integer code = result.errorCode;
                                int position = PathDataEditFragment.DEFAULT_POSITION;
                                // An errorCode of -1 means the data was too large; any other code,
                                // or none, shows the generic open or read error.
                                String message = pathDataEditFragment.getString(
                                        code == null || code.intValue() != -1 ? R.string.file_open_or_read_error
                                                : tooLargeMessage);
                                pathDataEditFragment.pendingUri = message;
                                pathDataEditFragment.updateErrorMessage(message);
                            } else {
                                String data = (String) result.data;
                                int position = PathDataEditFragment.DEFAULT_POSITION;
                                // Example: with a limit of 1000 and data of 1001 characters the
                                // text counts as too large; exactly 1000 is allowed. Null data is
                                // never too large.
                                boolean tooLarge = data != null
                                        && data.length() > ((Number) pathDataEditFragment.maxPathDataLength.getValue()).longValue();
                                String message;
                                if (tooLarge) {
                                    message = pathDataEditFragment.getString(R.string.path_data_too_large);
                                } else {
                                    message = null;
                                }
                                pathDataEditFragment.pendingUri = message;
                                pathDataEditFragment.updateErrorMessage(message);
                                UriReadModel readUriModel = pathDataEditFragment.readUriModel;
                                if (readUriModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("readUriModel");
                                    throw null;
                                }
                                String content = readUriModel.getContent();
                                // Too-large content is never placed in the field, leaving the old
                                // text with the error shown.
                                if (!tooLarge) {
                                    pathDataEditFragment.getEditText().setText(content);
                                }
                            }
                        } else {
                            int position = PathDataEditFragment.DEFAULT_POSITION;
                            // Clears the field; the error message is left as it was.
                            pathDataEditFragment.getEditText().setText("");
                        }
                    }
                    // Runs for every reachable status so the actions match the current text.
                    pathDataEditFragment.updateActions();
                    // The progress bar is visible only while the result is Active and hidden for
                    // every other status, including a null result.
                    CornerRadiusBinding cornerRadiusBinding = pathDataEditFragment.binding;
                    if (cornerRadiusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) cornerRadiusBinding.fourthView).setVisibility(
                            (result != null ? result.status : null) == LoadStatus.Active ? View.VISIBLE : View.GONE);
                    return unit;
                }
                case 15: {
                    ResultKt.throwOnFailure(obj);
                    ActivatedRepository repository = (ActivatedRepository) this.captured;
                    Object outcome;
                    try {
                        App app = App.instance;
                        // The whole favorites list is loaded and stored on the repository in one
                        // step; any failure goes to the catch below.
                        repository.setFavorites(AppAccess.getServices().getDatabase().favoritesDao().getAll());
                        outcome = Boolean.TRUE;
                    } catch (Throwable e) {
                        // Catching Throwable records a failure in place of the result instead of
                        // letting it end the body.
                        outcome = new FailureResult(e);
                    }
                    // A CancellationException is neither logged nor toasted; every other failure
                    // gets both, and none is rethrown.
                    if (outcome instanceof FailureResult
                            && !(ResultUtils.exceptionOrNull(outcome) instanceof CancellationException)) {
                        AppLog.INSTANCE.logError(ResultUtils.exceptionOrNull(outcome));
                        ActivatedRepository.Companion.showToast(R.string.failed_to_get_favorites);
                    }
                    return unit;
                }
                case 18: {
                    ResultKt.throwOnFailure(obj);
                    App instance = App.instance;
                    App app = MultiTypeHelper.getApp();
                    // One manager is fetched and reused for every widget id.
                    AppWidgetManager widgetManager = AppWidgetManager.getInstance(app);
                    AppLog.INSTANCE.log("Refreshing app widgets views");
                    Iterable appWidgetIds = (ArrayList) this.subject;
                    PreferenceStore preferenceStore = (PreferenceStore) this.captured;
                    // Each id is unboxed from Number; an empty list only writes the log line.
                    for (Number number : (Iterable<Number>) appWidgetIds) {
                        preferenceStore.updateAppWidget(app, widgetManager, number.intValue());
                    }
                    return unit;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    AdView adView = (AdView) this.subject;
                    BannerAd bannerAd = (BannerAd) this.captured;
                    int adViewConstant = AdView.d;
                    Context context = adView.getContext();
                    Activity activity;
                    // A context that is not an Activity leaves activity null, which skips the
                    // Activity-only step below.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    // Old children are cleared first so that only the new banner's view stays in
                    // the ad view.
                    adView.removeAllViews();
                    adView.a = bannerAd;
                    ads_mobile_sdk.b63 banner = (ads_mobile_sdk.b63) bannerAd;
                    adView.b = ((ads_mobile_sdk.hm1) banner.e.u.a("The backing field has not yet been initialized.")).l();
                    adView.b();
                    // Runs only when the ad view sits in an Activity.
                    if (activity != null) {
                        ((ads_mobile_sdk.i0) ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).G.get()).a$1(activity, 4);
                    }
                    View view = banner.c;
                    ViewParent parent = view.getParent();
                    // Android does not allow adding a view that still has a parent, so it is first
                    // removed from its old ViewGroup and the move is logged with the ad unit id.
                    if (parent instanceof ViewGroup) {
                        String adUnitId = banner.getSource().getResponseInfo().b();
                        SdkLogger logger = ads_mobile_sdk.f11.a;
                        ads_mobile_sdk.f11.c("Banner view provided from " + adUnitId
                                + " already has a parent view. Removing its old parent.", null);
                        ((ViewGroup) parent).removeView(view);
                    }
                    // The banner view is added last, after its fields are set and it has no
                    // parent.
                    adView.addView(view);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // The catch rethrows the same object unchanged, so callers see the original exception
            // type.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throw compiles without a throws clause and the
        // thrown object passes through unchanged.
        throw (T) thrown;
    }
}
