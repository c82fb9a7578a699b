/*
 * Holds two objects and a kind byte that decides how they are used. The static binders look up
 * required child views and build a holder of kind 0, 4 or 19; if a view is missing, they report
 * the resource name of the first one not found. The ValueStore methods move a cycle count between
 * a spinner and its model. Kind 6 goes through a LightTopInfo's flash service, and every other
 * kind goes through a SlideshowModeFragment's slideshow view. put3 stores a chosen count and marks
 * the spinner, read returns the current count, setAt opens a number picker, and open wraps the
 * secondary Bundle in an adapter.
 */
package unnamed;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.work.impl.WorkDatabase_Impl;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.Light;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Multi state holder whose behaviour is selected by {@link #kind}: view bindings, and the value
 * callbacks of the strobe and slideshow cycles spinners.
 */
public class MultiStateHolder implements ValueStore {
    /**
     * Chooses the branch in put3, setAt and read: 6 selects the LightTopInfo path, and any other
     * value selects the SlideshowModeFragment path.
     */
    public final byte kind;
    /**
     * Cast according to kind: a LightTopInfo for kind 6, a SlideshowModeFragment otherwise, and
     * the bound views for the binders.
     */
    public Object primary;
    /**
     * Read as a Bundle by open, so it must hold one before open is called.
     */
    public Object secondary;
    /** A row card's number (kind 4: primary), under the name the rotation repeat list reads. */
    public Object positionText;

    /** bindCardView under the name the rotation repeat row calls it by. */
    public static MultiStateHolder bind(CardView view) {
        return bindCardView(view);
    }

    public static MultiStateHolder bindCardView(View view) {
        // id always names the view being checked next, so the failure message names the first one
        // missing. For example, if cardNumber is found but guidelineEnd is not, id is
        // guidelineEnd.
        int id = R.id.cardNumber;
        TextView cardNumber = (TextView) ViewFinder.findChildView(view, R.id.cardNumber);
        if (cardNumber != null) {
            id = R.id.guidelineEnd;
            // The guidelines and topWrapper are only checked for presence; the holder does not
            // keep them.
            if ((Guideline) ViewFinder.findChildView(view, R.id.guidelineEnd) != null) {
                id = R.id.guidelineStart;
                if ((Guideline) ViewFinder.findChildView(view, R.id.guidelineStart) != null) {
                    id = R.id.moreOptions;
                    ImageView moreOptions = (ImageView) ViewFinder.findChildView(view, R.id.moreOptions);
                    if (moreOptions != null) {
                        id = R.id.topWrapper;
                        if ((FrameLayout) ViewFinder.findChildView(view, R.id.topWrapper) != null) {
                            // The card number becomes primary, and so positionText as well;
                            // moreOptions becomes secondary.
                            return new MultiStateHolder(cardNumber, moreOptions, (byte) 4);
                        }
                    }
                }
            }
        }
        Failures.nullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static MultiStateHolder bindStrengthView(ViewGroup view) {
        int id = R.id.flashStrengthLevelWrapper;
        LinearLayout levelWrapper = (LinearLayout) ViewFinder.findChildView(view, R.id.flashStrengthLevelWrapper);
        if (levelWrapper != null) {
            id = R.id.flashStrengthSeekBar;
            SeekBar seekBar = (SeekBar) ViewFinder.findChildView(view, R.id.flashStrengthSeekBar);
            if (seekBar != null) {
                // Kind 0 keeps the level wrapper as primary and the seek bar as secondary.
                return new MultiStateHolder(levelWrapper, seekBar, (byte) 0);
            }
        }
        Failures.nullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        return null;
    }

    /** bindSoundView under the name the sound item editor calls it by. */
    public static MultiStateHolder bind(View view) {
        return bindSoundView(view);
    }

    public static MultiStateHolder bindSoundView(View view) {
        int id = R.id.light_characteristics_Container;
        if ((FrameLayout) ViewFinder.findChildView(view, R.id.light_characteristics_Container) != null) {
            id = R.id.soundInfo;
            if ((TextView) ViewFinder.findChildView(view, R.id.soundInfo) != null) {
                id = R.id.sound_items_mode;
                Spinner spinner = (Spinner) ViewFinder.findChildView(view, R.id.sound_items_mode);
                if (spinner != null) {
                    // The root view itself is kept as primary, so it must be a LinearLayout or the
                    // cast throws ClassCastException.
                    return new MultiStateHolder((LinearLayout) view, spinner, (byte) 19);
                }
            }
        }
        Failures.nullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void put3(Integer requestCode, Object value) {
        // requestCode is not read here. A null value means no fixed cycle count.
        switch (this.kind) {
            case 6: {
                Integer cycles = (Integer) value;
                LightTopInfo pulseModeFragmentSe = (LightTopInfo) this.primary;
                View cyclesSpinner = pulseModeFragmentSe.cyclesSpinner;
                if (cyclesSpinner == null) {
                    // With no spinner, the call ends before the flash service is touched.
                    Preconditions2.throwUninitialized("cyclesSpinner");
                    throw null;
                }
                cyclesSpinner.setActivated(cycles == null);
                FlashService activityKe = pulseModeFragmentSe.fragment.flashService;
                if (activityKe != null) {
                    // The service stores a repeat count, one less than the number of cycles: 3
                    // cycles become repeat 2, and null stays null. The update is skipped when
                    // there is no flash service.
                    activityKe.setRepeat(cycles != null ? Integer.valueOf(cycles.intValue() - 1) : null);
                }
                return;
            }
            default: {
                Integer cycles = (Integer) value;
                SlideshowModeFragment segmentedButtonGroupFragmentSe = (SlideshowModeFragment) this.primary;
                SlideshowView listener = segmentedButtonGroupFragmentSe.getListener();
                if (listener != null) {
                    // The cycles are stored before refresh so the refreshed view shows the new
                    // value. Each step is skipped when the fragment has no listener.
                    listener.setSlideshowCycles(cycles);
                }
                SlideshowView refreshable = segmentedButtonGroupFragmentSe.getListener();
                if (refreshable != null) {
                    refreshable.refresh();
                }
                // As in kind 6, the spinner is marked activated only when no count was chosen.
                segmentedButtonGroupFragmentSe.getCyclesSpinner().setActivated(cycles == null);
                return;
            }
        }
    }

    @Override
    public final CustomValueSpinnerAdapter open(Context context, SpinnerOptions options) {
        // Wraps the secondary Bundle together with the given options; flag 0x1 is passed through
        // unchanged.
        return new BundleBackedHandle(
                context,
                options,
                (Bundle) this.secondary,
                (byte) 0x1
        );
    }

    @Override
    public final Integer size() {
        // No fixed size is reported for either kind.
        return null;
    }

    @Override
    public final void setAt(int requestCode, Integer value) {
        // Both branches open the same number picker with the current value preselected and the
        // caller's requestCode. Only the title and the fragment tag differ, so the two dialogs can
        // be told apart.
        switch (this.kind) {
            case 6: {
                FragmentManager activityKe = ((LightTopInfo) this.primary).fragment.getDialogManager();
                FirebaseSessionHelper.newNumberPickerDialog(requestCode, R.string.strobe_custom_cycles_title,
                        null, R.string.strobe_custom_cycles_hint, 0, 0, value,
                        52).show(activityKe, "CyclesDialog");
                return;
            }
            default: {
                FragmentManager supportActivity = ((SlideshowModeFragment) this.primary).getDialogManager();
                FirebaseSessionHelper.newNumberPickerDialog(requestCode, R.string.slide_show_custom_cycles_title,
                        null, R.string.strobe_custom_cycles_hint, 0, 0, value,
                        52).show(supportActivity, "SlideShowCycles");
                return;
            }
        }
    }

    @Override
    public final Object read(Integer ignored) {
        // The argument is not used.
        switch (this.kind) {
            case 6: {
                LightTopInfo pulseModeFragmentSe = (LightTopInfo) this.primary;
                FlashService activityKe = pulseModeFragmentSe.fragment.flashService;
                Light lighteSe;
                if (activityKe != null) {
                    lighteSe = activityKe.getLight();
                } else {
                    lighteSe = null;
                }
                Integer cycles = null;
                if (lighteSe != null) {
                    Integer repeat = lighteSe.getRepeat();
                    if (repeat != null) {
                        // This is the inverse of put3: repeat 2 is read back as 3 cycles. The
                        // result is null when the service, the light or the repeat value is
                        // missing.
                        cycles = repeat + 1;
                    }
                }
                return cycles;
            }
            default: {
                SlideshowView listener = ((SlideshowModeFragment) this.primary).getListener();
                FlashScreensItem item;
                if (listener != null) {
                    item = listener.getScreensItem();
                } else {
                    item = null;
                }
                // Slideshow cycles are returned as stored, with no offset, and null when there is
                // no listener or screens item.
                return item != null ? item.getSlideshowCycles() : null;
            }
        }
    }

    public MultiStateHolder(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        // positionText is set only by this constructor and shares primary's object.
        this.positionText = primary;
    }

    /**
     * Only secondary and source are stored, as primary and secondary; the first argument is not
     * kept, and positionText stays null.
     */
    public MultiStateHolder(Object primary, Object secondary, FrameLayout source, byte kind) {
        this.kind = kind;
        this.primary = secondary;
        this.secondary = source;
    }

}
