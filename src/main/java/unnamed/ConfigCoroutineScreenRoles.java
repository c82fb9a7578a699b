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
 * The kinds of {@link ConfigCoroutine} whose bodies belong to other screens (the dash and path
 * editors' parse results, share-as-image, the colour-replace undo and the text import), split off
 * so that the drawer's, widgets' and ads' kinds compile on their own. Same tags, same bodies.
 */
public final class ConfigCoroutineScreenRoles extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object subject;
    public final byte kind;
    public final Object captured;

    public ConfigCoroutineScreenRoles(Object subject, Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
        this.captured = captured;
    }

    public ConfigCoroutineScreenRoles(Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 4:
                return new ConfigCoroutineScreenRoles((AttrHolder) this.subject, (String) captured, continuation, (byte) 4);
            case 5: {
                ConfigCoroutine coroutine = new ConfigCoroutineScreenRoles((StrokeDashesEditFragment) captured, continuation, (byte) 5);
                coroutine.subject = value;
                return coroutine;
            }
            case 6: {
                ConfigCoroutine coroutine = new ConfigCoroutineScreenRoles((PathDataEditFragment) captured, continuation, (byte) 6);
                coroutine.subject = value;
                return coroutine;
            }
            case 7: {
                ConfigCoroutine coroutine = new ConfigCoroutineScreenRoles((ShareAsImageDialogFragment) captured, continuation, (byte) 7);
                coroutine.subject = value;
                return coroutine;
            }
            case 9:
                return new ConfigCoroutineScreenRoles((FlashService) this.subject, (FlashScreensItem) captured, continuation, (byte) 9);
            case 11: {
                ConfigCoroutine coroutine = new ConfigCoroutineScreenRoles((MainViewModel) captured, continuation, (byte) 11);
                coroutine.subject = value;
                return coroutine;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 4:
                ((ConfigCoroutineScreenRoles) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 5:
                ((ConfigCoroutineScreenRoles) create((LoadResult) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((ConfigCoroutineScreenRoles) create((LoadResult) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                ((ConfigCoroutineScreenRoles) create((ShareAsState) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 9:
                ((ConfigCoroutineScreenRoles) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 11:
                ((ConfigCoroutineScreenRoles) create((LoadResult) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 4: {
                    ResultKt.throwOnFailure(obj);
                    StateHolder state = ((AttrHolder) this.subject).state;
                    LoadResult loading = new LoadResult(LoadStatus.Active, null, null, 14);
                    // Active is published before parsing starts, so observers see loading until
                    // the final result replaces it.
                    state.updateState(null, loading);
                    String text = (String) this.captured;
                    // Tokens are split on runs of whitespace or on a single comma. Any token that
                    // does not parse is collected as invalid, not dropped.
                    List<String> parts = new TextRegex("\\s+|,").split(text, 0);
                    ArrayList<String> invalidNumbers = new ArrayList<>();
                    // US symbols fix the decimal separator to '.', whatever the device locale is.
                    DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance(Locale.US);
                    NumberFormat decimalFormat = new DecimalFormat("#0.#########", instance);
                    ArrayList<Float> numbers = new ArrayList<>();
                    for (String part : parts) {
                        try {
                            // parse(String) reads the longest numeric prefix and throws only when
                            // no leading character parses. For example "1.5x" is taken as 1.5,
                            // while "x1" is reported as invalid.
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
                            AppLog.INSTANCE.logError(e);
                            invalidNumbers.add(part);
                        }
                    }
                    ArrayList<FlashScreenPathDashInterval> intervals = new ArrayList<>();
                    // Numbers are paired in order, as on and off lengths. Example: [4, 2, 1] gives
                    // one interval (4, 2); the trailing 1 is dropped and error code 0 is set
                    // below.
                    int pairCount = numbers.size() / 2;
                    for (int i = 0; i < pairCount; i++) {
                        intervals.add(new FlashScreenPathDashInterval(((Number) numbers.get(i * 2)).floatValue(),
                                ((Number) numbers.get((i * 2) + 1)).floatValue()));
                    }
                    // Fail is reported only when no complete pair exists; invalid tokens alone do
                    // not fail a list that still yields pairs.
                    LoadStatus status = intervals.isEmpty() ? LoadStatus.Fail : LoadStatus.Success;
                    List intervalList = intervals.isEmpty() ? null : CollectionUtils.toList(intervals);
                    LoadResult result = new LoadResult(status, intervalList, null, 12);
                    // The invalid-token message is set whenever any token failed. In case 5 it
                    // takes precedence over the odd-count error code.
                    if (!invalidNumbers.isEmpty()) {
                        App app = App.instance;
                        result.errorMessage = AppAccess.getApp().getString(R.string.invalid_numbers,
                                CollectionUtils.joinToString(invalidNumbers, " ", null, null, 0, null, 62));
                    }
                    // an odd count of numbers leaves the last one without a pair
                    if (Math.floorMod(numbers.size(), 2) != 0) {
                        result.errorCode = Integer.valueOf(0);
                    }
                    state.updateState(null, result);
                    return unit;
                }
                case 5: {
                    LoadResult result = (LoadResult) this.subject;
                    ResultKt.throwOnFailure(obj);
                    StrokeDashesEditFragment strokeDashesEditFragment = (StrokeDashesEditFragment) this.captured;
                    int defaultTag = StrokeDashesEditFragment.DEFAULT_TAG;
                    Job loadJob = strokeDashesEditFragment.getModel().loadJob;
                    // Results are ignored while the model's load job is still active, so a stale
                    // result cannot overwrite the editor state.
                    if (loadJob == null || !loadJob.isActive()) {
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
                            index = StrokeDashesStatusMapping.$SwitchMap$unnamed$LoadStatus[status.ordinal()];
                        }
                        update: {
                            // A null result or status maps to -1 and only refreshes the actions.
                            // Mapped index 1 clears the error, and indexes 2 and 3 show an error
                            // and update the preview.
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
                                            // An error code outside the IntervalError range is
                                            // treated as no code, and no message is shown.
                                            if (codeValue < 0 || codeValue >= entries.size()) {
                                                code = null;
                                            }
                                            if (code != null) {
                                                IntervalError error = (IntervalError) entries.get(code.intValue());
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
                                    strokeDashesEditFragment.showErrorMessage(message);
                                    List intervals = (List) result.data;
                                    // A result that is not Success and has no intervals leaves the
                                    // preview unchanged; a failed result that still carries
                                    // intervals updates it.
                                    if (result.status != LoadStatus.Success) {
                                        if (intervals == null || intervals.isEmpty()) {
                                            break update;
                                        }
                                    }
                                    ObjectPair intervalsInfo;
                                    if (intervals == null
                                            || (intervalsInfo = FlashScreenPathDashEffectKt.getIntervalsInfo(intervals)) == null) {
                                        intervalsInfo = new ObjectPair(null, null);
                                    }
                                    List list2 = (List) intervalsInfo.first;
                                    String str4 = (String) intervalsInfo.second;
                                    CornerRadiusTag previousTag = null;
                                    Object tag = strokeDashesEditFragment.getEditText().getTag();
                                    if (tag instanceof CornerRadiusTag) {
                                        previousTag = (CornerRadiusTag) tag;
                                    }
                                    View editText = strokeDashesEditFragment.getEditText();
                                    Integer num = str4 != null ? str4.hashCode() : 0;
                                    Integer num2 = list2 != null ? list2.hashCode() : 0;
                                    String tagText = str4 != null ? str4 : "";
                                    // The tag stores the hashes of the derived info, so the next
                                    // result can tell whether the intervals changed.
                                    editText.setTag(new CornerRadiusTag(num, num2, tagText));
                                    // The preview is redrawn only when the interval hash differs
                                    // from the previous tag's, or when no earlier tag exists.
                                    if (previousTag != null) {
                                        Integer previousHash = (Integer) previousTag.second;
                                        int currentHash = list2 != null ? list2.hashCode() : 0;
                                        if (previousHash == null || previousHash.intValue() != currentHash) {
                                            strokeDashesEditFragment.getPreviewView().setPathDashEffectIntervals(intervals);
                                        }
                                    } else {
                                        strokeDashesEditFragment.getPreviewView().setPathDashEffectIntervals(intervals);
                                    }
                                } else {
                                    strokeDashesEditFragment.showErrorMessage(null);
                                }
                            }
                        }
                        strokeDashesEditFragment.updateActions();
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
                    if (index != -1) {
                        if (index != 1) {
                            int tooLargeMessage = R.string.path_data_too_large;
                            if (index != 2) {
                                if (index != 3) {
                                    ErrorLog.unreachable();
                                    return null;
                                }
                                Integer code = result.errorCode;
                                int position = PathDataEditFragment.DEFAULT_POSITION;
                                // Error code -1 means the data was too large. Any other code, or
                                // no code, is shown as an open or read error.
                                String message = pathDataEditFragment.getString(
                                        code == null || code.intValue() != -1 ? R.string.file_open_or_read_error
                                                : tooLargeMessage);
                                pathDataEditFragment.pendingUri = message;
                                pathDataEditFragment.updateErrorMessage(message);
                            } else {
                                String data = (String) result.data;
                                int position = PathDataEditFragment.DEFAULT_POSITION;
                                // Data longer than maxPathDataLength keeps the current editor text
                                // and shows the too-large message instead.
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
                                // Throws if readUriModel was never initialized, even when the text
                                // is not applied.
                                UriReadModel readUriModel = pathDataEditFragment.readUriModel;
                                if (readUriModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("readUriModel");
                                    throw null;
                                }
                                String content = readUriModel.getContent();
                                if (!tooLarge) {
                                    pathDataEditFragment.getEditText().setText(content);
                                }
                            }
                        } else {
                            int position = PathDataEditFragment.DEFAULT_POSITION;
                            pathDataEditFragment.getEditText().setText("");
                        }
                    }
                    pathDataEditFragment.updateActions();
                    // Throws if the binding was never set. The progress bar is visible only while
                    // the result is Active; a null result hides it.
                    CornerRadiusBinding cornerRadiusBinding = pathDataEditFragment.binding;
                    if (cornerRadiusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ProgressBar) cornerRadiusBinding.fourthView).setVisibility(
                            (result != null ? result.status : null) == LoadStatus.Active ? View.VISIBLE : View.GONE);
                    return unit;
                }
                case 7: {
                    ShareAsState shareAsState = (ShareAsState) this.subject;
                    ResultKt.throwOnFailure(obj);
                    ShareAsImageDialogFragment fragment = (ShareAsImageDialogFragment) this.captured;
                    Object outcome = unit;
                    // A null state changes nothing and returns unit. A null status, mapped to -1,
                    // hides progress and dismisses any open snackbar.
                    if (shareAsState != null) {
                        TaskState status = shareAsState.state;
                        int index;
                        if (status == null) {
                            index = -1;
                        } else {
                            index = ShareStatusMapping.$SwitchMap$unnamed$TaskState[status.ordinal()];
                        }
                        if (index != -1) {
                            if (index != 1) {
                                if (index != 2) {
                                    // On completion progress is hidden. No message dismisses the
                                    // dialog; a message is shown as a snackbar and the dialog
                                    // stays open.
                                    if (index == 3) {
                                        View progressBar = fragment.progressBar;
                                        if (progressBar == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                                            throw null;
                                        }
                                        progressBar.setVisibility(View.GONE);
                                        Integer messageRes = shareAsState.errorMsg;
                                        if (messageRes == null) {
                                            Dialog dialog = fragment.dialog;
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                        } else {
                                            SnackbarHelper helper = new SnackbarHelper(messageRes, null, null, 4);
                                            Context context = fragment.requireContext();
                                            ShareAsImageBinding binding = fragment.binding;
                                            if (binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            SnackbarHelper.showSnackbar(helper, context, binding.root, 0,
                                                    new TaskRunner(fragment, (byte) 16), null, 20);
                                            // The snackbar is kept so that the next busy or
                                            // null-status state can dismiss it.
                                            fragment.viewModelFactory = helper;
                                            fragment.updateEnabledState();
                                        }
                                    } else {
                                        ErrorLog.unreachable();
                                        // Any unmapped status index makes this body return null
                                        // instead of unit.
                                        outcome = null;
                                    }
                                } else {
                                    SnackbarBase snackbar = fragment.viewModelFactory;
                                    // The field is cleared before dismissing, so it never holds a
                                    // snackbar that is already dismissed.
                                    if (snackbar != null) {
                                        fragment.viewModelFactory = null;
                                        snackbar.dismiss();
                                    }
                                    View progressBar = fragment.progressBar;
                                    if (progressBar == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                                        throw null;
                                    }
                                    progressBar.setVisibility(View.VISIBLE);
                                    fragment.updateEnabledState();
                                }
                            }
                        } else {
                            View progressBar = fragment.progressBar;
                            if (progressBar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                                throw null;
                            }
                            progressBar.setVisibility(View.GONE);
                            SnackbarBase snackbar = fragment.viewModelFactory;
                            if (snackbar != null) {
                                fragment.viewModelFactory = null;
                                snackbar.dismiss();
                            }
                        }
                    }
                    return outcome;
                }
                case 9: {
                    ResultKt.throwOnFailure(obj);
                    FlashService service = (FlashService) this.subject;
                    FlashScreensItem item = (FlashScreensItem) this.captured;
                    // The key is created from the item before clearIdAndName runs.
                    BaseKey key = new BaseKey(item);
                    FlashScreen flashScreen = item.getCurrentFlashScreen();
                    // The service state is changed only when a current flash screen exists and its
                    // color replacement was undone.
                    if (flashScreen != null && flashScreen.undoReplaceColor()) {
                        service.pendingUndo = null;
                        item.clearIdAndName();
                        service.applyFlashScreen(item, item.getCurrentFlashScreen());
                        ActivatedType activatedType = item.getActivatedType();
                        // Only preset keys update their stored preset.
                        if (key.isPreset()) {
                            service.updatePreset(key, activatedType);
                        }
                        // Only Flashlight and ScreenLight have state saved; other types skip
                        // saving but are still notified.
                        switch (item.getActivatedType()) {
                            case Flashlight:
                                service.saveFlashlightState();
                                break;
                            case ScreenLight:
                                service.saveScreenLightState();
                                break;
                            default:
                                break;
                        }
                        service.notifyActivatedChanged(activatedType);
                        service.updateActivated(activatedType, false);
                    }
                    return unit;
                }
                case 11: {
                    MainViewModel fragment = (MainViewModel) this.captured;
                    LoadResult result = (LoadResult) this.subject;
                    ResultKt.throwOnFailure(obj);
                    // Only a result with a status is handled; a null result or status changes
                    // nothing, not even the menu.
                    if ((result != null ? result.status : null) != null) {
                        boolean loading;
                        if (result.status == LoadStatus.Active) {
                            loading = true;
                        } else {
                            loading = false;
                        }
                        CornerRadiusBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ProgressBar) binding.thirdView).setVisibility(loading ? View.VISIBLE : View.GONE);
                        CornerRadiusBinding toolbarBinding = fragment.binding;
                        if (toolbarBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MenuItem item = ((Toolbar) toolbarBinding.fifthView).getMenu().findItem(R.id.action_file_open);
                        if (item != null) {
                            item.setEnabled(!loading);
                        }
                        LoadStatus status = result.status;
                        switch (TextImportStatusMapping.$SwitchMap$unnamed$LoadStatus[status.ordinal()]) {
                            case 1:
                                fragment.getEditText().setText("");
                                break;
                            case 2: {
                                String data = (String) result.data;
                                boolean tooLarge;
                                // Text over 16384 characters is cut to its first 16384 and the
                                // editor is disabled. Example: 20000 characters show 16384,
                                // read-only.
                                if (data != null && data.length() > 16384) {
                                    tooLarge = true;
                                } else {
                                    tooLarge = false;
                                }
                                String text = "";
                                if (tooLarge) {
                                    text = data.substring(0, 16384);
                                } else {
                                    // Throws if the model was never initialized; only the path
                                    // that is not too large reaches it.
                                    UriReadModel model = fragment.model;
                                    if (model == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("model");
                                        throw null;
                                    }
                                    model.getContent();
                                    if (data != null) {
                                        text = data;
                                    }
                                }
                                fragment.getEditText().setEnabled(!tooLarge);
                                fragment.getEditText().setText(text);
                                break;
                            }
                            case 3: {
                                // Error code -1 selects the too-large message, and anything else
                                // the read error. The editor is re-enabled either way.
                                Integer code = result.errorCode;
                                fragment.getEditText().setEnabled(true);
                                CornerRadiusBinding errorBinding = fragment.binding;
                                if (errorBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((TextInputLayout) errorBinding.fourthView)
                                        .setError(fragment.getString(code != null && code.intValue() == -1
                                                ? R.string.msg_import_file_text_too_large
                                                : R.string.file_open_or_read_error));
                                break;
                            }
                            default:
                                break;
                        }
                        fragment.updateMenu();
                    }
                    return unit;
                }
                default:
                    throw new IllegalStateException("kind " + this.kind);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
