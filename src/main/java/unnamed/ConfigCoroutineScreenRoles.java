/*
 * Runs one of three coroutine bodies picked by the kind tag: 7 updates a share-as-image dialog
 * from a ShareAsState, 9 undoes a colour replacement through a FlashService, and 11 updates a text
 * import screen from a LoadResult. Each instance keeps its tag and a captured object for life,
 * plus a subject, which is the value the body reads. invoke makes a fresh instance through create
 * and runs its invokeSuspend at once, discarding the body's result and returning unit. Tags other
 * than 7, 9 and 11 throw IllegalStateException in create, invoke and invokeSuspend alike.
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
 * The kinds of {@link ConfigCoroutine} whose bodies belong to other screens (the dash editor's
 * parse results, share-as-image, the colour-replace undo and the text import), split off
 * so that the drawer's, widgets' and ads' kinds compile on their own. Same tags, same bodies.
 */
public final class ConfigCoroutineScreenRoles extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The value the body works on. create sets it from the incoming argument for kinds 7 and 11;
     * for kind 9 it comes from the four-argument constructor and is carried over by create.
     */
    public Object subject;
    /**
     * Picks the body. Only 7, 9 and 11 are handled, and the tag is copied unchanged into every
     * instance create makes.
     */
    public final byte kind;
    /**
     * The object the body acts on: the dialog fragment for kind 7, the flash screens item for kind
     * 9 and the import screen for kind 11. create casts it to that type, so a wrong type fails
     * there with ClassCastException.
     */
    public final Object captured;

    /**
     * Used for kind 9, where both the service and the item are fixed when the instance is built,
     * because create does not take the service from its argument.
     */
    public ConfigCoroutineScreenRoles(Object subject, Object captured, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.subject = subject;
        this.captured = captured;
    }

    /**
     * Leaves subject null; create fills it right after construction for kinds 7 and 11.
     */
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
            case 7: {
                ConfigCoroutineScreenRoles coroutine = new ConfigCoroutineScreenRoles((ShareAsImageDialogFragment) captured, continuation, (byte) 7);
                coroutine.subject = value;
                return coroutine;
            }
            // Kind 9 ignores the passed value and copies this instance's subject. It therefore
            // needs an instance made by the four-argument constructor, or the new body reads a
            // null service.
            case 9:
                return new ConfigCoroutineScreenRoles((FlashService) this.subject, (FlashScreensItem) captured, continuation, (byte) 9);
            case 11: {
                ConfigCoroutineScreenRoles coroutine = new ConfigCoroutineScreenRoles((MainViewModel) captured, continuation, (byte) 11);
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
            case 7:
                ((ConfigCoroutineScreenRoles) create((ShareAsState) value, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            // The scope only passes the cast; create for kind 9 then discards it.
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
        // Everything thrown inside the bodies, including checked exceptions and the failure
        // rethrown by throwOnFailure, leaves through sneakyThrow unchanged rather than wrapped.
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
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
                            // The mapping table turns the status ordinal into an index. Index 1
                            // leaves the dialog untouched, 2 is the busy path, 3 the finished
                            // path, and any other value reaches the unreachable branch.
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
                                            // The message is the string resource id from errorMsg;
                                            // the other arguments are passed as given.
                                            SnackbarHelper helper = new SnackbarHelper(messageRes, null, null, 4);
                                            Context context = fragment.requireContext();
                                            ShareAsImageBinding binding = fragment.binding;
                                            if (binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // The snackbar is anchored to the binding's root view,
                                            // and an unset binding throws before anything is
                                            // shown.
                                            SnackbarHelper.showSnackbar(helper, context, binding.root, 0,
                                                    new TaskRunner(fragment, (byte) 16), null, 20);
                                            // The snackbar is kept so that the next busy or
                                            // null-status state can dismiss it.
                                            fragment.viewModelFactory = helper;
                                            // Recomputes the dialog's enabled state once the
                                            // snackbar is up; the busy path makes the same call
                                            // after showing progress.
                                            fragment.updateEnabledState();
                                        }
                                    } else {
                                        ErrorLog.unreachable();
                                        // Any unmapped status index makes this body return null
                                        // instead of unit.
                                        outcome = null;
                                    }
                                } else {
                                    // A busy state first removes any snackbar kept from an earlier
                                    // error, then shows progress.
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
                            // Same order as the busy path: the field is cleared before dismiss is
                            // called.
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
                    // Kind 9 reads its service from subject, fixed at construction, and never from
                    // the invoke argument.
                    ResultKt.throwOnFailure(obj);
                    FlashService service = (FlashService) this.subject;
                    FlashScreensItem item = (FlashScreensItem) this.captured;
                    // The key is created from the item before clearIdAndName runs.
                    BaseKey key = new BaseKey(item);
                    FlashScreen flashScreen = item.getCurrentFlashScreen();
                    // The service state is changed only when a current flash screen exists and its
                    // color replacement was undone.
                    if (flashScreen != null && flashScreen.undoReplaceColor()) {
                        // The pending undo is dropped as soon as the undo succeeds, so the service
                        // no longer holds it while the item is applied again.
                        service.pendingUndo = null;
                        item.clearIdAndName();
                        // The current screen is read again after clearIdAndName, so
                        // applyFlashScreen gets the screen the item holds at that point.
                        service.applyFlashScreen(item, item.getCurrentFlashScreen());
                        // This type is read once and used for the preset update and both
                        // notifications, while the switch below reads the item's type again.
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
                    // The binding and model read below are fields that throw an
                    // uninitialized-property error when still unset, before any view is touched.
                    MainViewModel fragment = (MainViewModel) this.captured;
                    LoadResult result = (LoadResult) this.subject;
                    ResultKt.throwOnFailure(obj);
                    // Only a result with a status is handled; a null result or status changes
                    // nothing, not even the menu.
                    if ((result != null ? result.status : null) != null) {
                        boolean loading;
                        // Only the Active status counts as loading. It shows the progress bar and
                        // disables the file-open item; any other status hides progress and enables
                        // the item again.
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
                        // findItem gives null when the menu lacks the item, and the enabled change
                        // is then skipped.
                        MenuItem item = ((Toolbar) toolbarBinding.fifthView).getMenu().findItem(R.id.action_file_open);
                        if (item != null) {
                            item.setEnabled(!loading);
                        }
                        LoadStatus status = result.status;
                        // The mapping table turns the status into 1, 2 or 3: 1 clears the editor,
                        // 2 shows the loaded text and 3 shows an error. Any other index changes
                        // only progress and the menu.
                        switch (TextImportStatusMapping.$SwitchMap$unnamed$LoadStatus[status.ordinal()]) {
                            case 1:
                                // Clearing sets empty text but leaves the editor's enabled state
                                // as it was.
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
                                // Stays empty when data is null, so a null payload shows an empty,
                                // enabled editor.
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
                                // Set before the text, so a result that fits re-enables an editor
                                // that an earlier too-large result disabled.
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
                        // Runs after every handled status, including the default branch, so the
                        // menu always reflects the latest result.
                        fragment.updateMenu();
                    }
                    return unit;
                }
                default:
                    throw new IllegalStateException("kind " + this.kind);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable as is; the cast in sneakyThrow lets checked
            // exceptions pass without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to an inferred type parameter makes the compiler treat any throwable as
     * unchecked. The method never returns; its RuntimeException return type only lets the caller
     * write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
