/*
 * Implements several unrelated two-argument callbacks in one Function2 class, with kind choosing
 * which one invoke runs and target holding the object it acts on. Kinds 0 and 1 forward an
 * (Integer, Float) pair to a wrapped function and return the result as a Paint. Kinds 2 and 3 take
 * a fragment result Bundle carrying an edited FlashScreen, append any new templates to the
 * activated item and write the screen into the matching adapter. Kinds 4 and 6 react to a view
 * losing focus, and kinds with no branch here make invoke return null.
 */
package unnamed;

import kotlinx.coroutines.Job;

import androidx.core.os.BundleCompat;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashState;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/* Two-argument function whose behaviour is selected by kind. */
public final class DispatchFunction3 implements Function2 {
    /**
     * Fixed at construction; target is cast to a different type for each kind, so kind and target
     * must be created as a matching pair.
     */
    public final byte kind;
    public final Object target;

    public DispatchFunction3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Function2 function = (Function2) this.target;
                    Integer index = (Integer) obj;
                    // Calling getClass on each argument throws NullPointerException at once if it
                    // is null, before the wrapped function runs.
                    index.getClass();
                    Float fraction = (Float) obj2;
                    fraction.getClass();
                    // The cast throws ClassCastException if the wrapped function returns anything
                    // other than a Paint.
                    return (Paint) function.invoke(index, fraction);
                }
            case 1:
                {
                    // Kind 1 wraps another DispatchFunction3, so the call passes through to
                    // whatever kind that inner instance has.
                    DispatchFunction3 inner = (DispatchFunction3) this.target;
                    Integer index = (Integer) obj;
                    index.getClass();
                    Float fraction = (Float) obj2;
                    fraction.getClass();
                    return (Paint) inner.invoke(index, fraction);
                }
            case 2:
                {
                    FlashScreensItemEditBaseFragment flashScreensItemEditBaseFragment = (FlashScreensItemEditBaseFragment) this.target;
                    String requestKey = (String) obj;
                    Bundle result = (Bundle) obj2;
                    int stability = FlashScreensItemEditBaseFragment.stability;
                    requestKey.getClass();
                    result.getClass();
                    // With no flashScreen in the bundle, the result is ignored and nothing is
                    // updated.
                    FlashScreen flashScreen = (FlashScreen) BundleCompat.getParcelable(result, "flashScreen", FlashScreen.class);
                    if (flashScreen == null) {
                        return Unit.INSTANCE;
                    }
                    Integer position;
                    // An absent data key gives null, and a stored value below zero, including the
                    // -1 fallback, is rejected below, so only a position of 0 or more reaches the
                    // adapter.
                    if (result.containsKey("data")) {
                        position = result.getInt("data", -1);
                    } else {
                        position = null;
                    }
                    if (position == null || position.intValue() < 0) {
                        return Unit.INSTANCE;
                    }
                    // Only the tail of the restored list is appended: with 2 current templates and
                    // 5 restored, added is 3 and restored entries 2, 3 and 4 are added. Existing
                    // entries are never replaced, and a restored list no longer than the current
                    // one changes nothing.
                    List templates = flashScreensItemEditBaseFragment.getActivatedItem().getTemplates();
                    if (templates != null) {
                        List restoredTemplates = BundleCompat.getParcelableArrayList(result, "templates", FlashScreen.class);
                        if (restoredTemplates != null && restoredTemplates.size() > templates.size()) {
                            int size = templates.size();
                            int added = restoredTemplates.size() - size;
                            for (int i = 0; i < added; i++) {
                                Object template = restoredTemplates.get(size + i);
                                template.getClass();
                                templates.add(template);
                            }
                        }
                    }
                    // The bundle must hold a valid FlashScreensType ordinal under this key, since
                    // the -1 fallback is not a usable index into getEntries.
                    FlashScreensType flashScreensType = (FlashScreensType) FlashScreensType.getEntries().get(result.getInt("flashScreensType", -1));
                    ScreenGroup setTemplate;
                    // FlashScreens edits go to the flash screens adapter and Templates edits to
                    // the templates adapter; any other type reaches Assertions.fail and invoke
                    // returns null.
                    switch (flashScreensType) {
                        case FlashScreens:
                            setTemplate = flashScreensItemEditBaseFragment.getFlashScreensAdapter2();
                            break;
                        case Templates:
                            setTemplate = flashScreensItemEditBaseFragment.getTemplatesAdapter();
                            break;
                        default:
                            Assertions.fail();
                            return null;
                    }
                    // setItem reports whether the slot was updated; the change notification and
                    // refresh run only when it returns true.
                    if (setTemplate.setItem(position, flashScreen)) {
                        setTemplate.notifyChanged();
                        FlashScreen.Material material = flashScreen instanceof FlashScreen.Material ? (FlashScreen.Material) flashScreen : null;
                        if (material != null) {
                            material.getTemplateEditId();
                        }
                        ScreenUpdater.refresh(flashScreensItemEditBaseFragment, flashScreensType, false, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    FlashStateScreensFragment fragment = (FlashStateScreensFragment) this.target;
                    String requestKey = (String) obj;
                    Bundle result = (Bundle) obj2;
                    int stability = FlashStateScreensFragment.stability;
                    requestKey.getClass();
                    result.getClass();
                    // dialogId is used further down as a FlashState ordinal, so it must name a
                    // valid state.
                    int dialogId = result.getInt("dialogId", -1);
                    FlashScreen flashScreen = (FlashScreen) BundleCompat.getParcelable(result, "flashScreen", FlashScreen.class);
                    if (flashScreen == null) {
                        return Unit.INSTANCE;
                    }
                    Integer position;
                    if (result.containsKey("data")) {
                        position = result.getInt("data", -1);
                    } else {
                        position = null;
                    }
                    if (position == null || position.intValue() < 0) {
                        return Unit.INSTANCE;
                    }
                    FlashState flashState = (FlashState) FlashState.getEntries().get(dialogId);
                    FlashScreensType flashScreensType = (FlashScreensType) FlashScreensType.getEntries().get(result.getInt("flashScreensType", -1));
                    List templates = fragment.getActivatedItem().getTemplates();
                    if (templates != null) {
                        List restoredTemplates = BundleCompat.getParcelableArrayList(result, "templates", FlashScreen.class);
                        if (restoredTemplates != null && restoredTemplates.size() > templates.size()) {
                            int size = templates.size();
                            int added = restoredTemplates.size() - size;
                            for (int i = 0; i < added; i++) {
                                Object template = restoredTemplates.get(size + i);
                                template.getClass();
                                templates.add(template);
                            }
                        }
                    }
                    // Unlike kind 2, flash screen edits here go through applyScreen with the
                    // FlashState taken from dialogId, and both branches redraw only the one row at
                    // position with notifyItemRangeChanged(position, 1).
                    switch (flashScreensType) {
                        case FlashScreens:
                            {
                                FlashScreenAdapter flashScreensAdapter = fragment.getFlashScreensAdapter();
                                if (flashScreensAdapter.applyScreen(position, flashState, flashScreen)) {
                                    flashScreensAdapter.notifyItemRangeChanged(position, 1);
                                    ScreenUpdater.refresh(fragment, flashScreensType, false, 6);
                                }
                                break;
                            }
                        case Templates:
                            {
                                FlashScreenTemplateAdapter templatesAdapter = fragment.getTemplatesAdapter();
                                if (templatesAdapter.setItem(position, flashScreen)) {
                                    templatesAdapter.notifyItemRangeChanged(position, 1);
                                    FlashScreen.Material material = flashScreen instanceof FlashScreen.Material ? (FlashScreen.Material) flashScreen : null;
                                    if (material != null) {
                                        material.getTemplateEditId();
                                    }
                                    ScreenUpdater.refresh(fragment, flashScreensType, false, 4);
                                }
                                break;
                            }
                        default:
                            Assertions.fail();
                            return null;
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    RgbEditColorHelper rgbEditColorHelper = (RgbEditColorHelper) this.target;
                    View view = (View) obj;
                    // Unboxing throws NullPointerException if obj2 is null.
                    boolean hasFocus = (Boolean) obj2;
                    view.getClass();
                    // Work happens only when focus is lost; gaining focus returns Unit with no
                    // change.
                    if (!hasFocus) {
                        // skipNext is cleared before the colour is re-read from the host; with no
                        // host, the current colour is left as it is.
                        rgbEditColorHelper.guard.skipNext = false;
                        ColorHost colorHost = rgbEditColorHelper.getHost();
                        if (colorHost != null) {
                            rgbEditColorHelper.updateCurColor(colorHost.getColor());
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    SoundActivatedFragment soundActivatedFragment = (SoundActivatedFragment) this.target;
                    View view = (View) obj;
                    boolean hasFocus = (Boolean) obj2;
                    view.getClass();
                    // Leaving the field reverts the flash hold edit, while gaining focus does
                    // nothing.
                    if (!hasFocus) {
                        soundActivatedFragment.revertFlashHoldEdit();
                    }
                    return Unit.INSTANCE;
                }
        }
        // Kinds 5, 7 and 8 are in DispatchFunction3LibraryRoles.
        return null;
    }
}
