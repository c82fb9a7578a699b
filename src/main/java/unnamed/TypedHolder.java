/*
 * Routes spinner value callbacks and view-binding results through one holder whose byte kind picks
 * a branch in each of put3, read, open, size and setAt. For kinds 21, 22 and 25, and for the
 * fallback branch, primary and secondary hold an owning fragment or view holder plus a Bundle or
 * adapter, and each method casts them to match. open lazily builds the spinner adapter and caches
 * it on the owner. read returns the current value from the layer model, put3 writes a chosen value
 * back and refreshes the view, and setAt opens an input dialog. The static bind methods look up
 * child views by id and wrap them under other kind values, returning null after logging when a
 * view is absent.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.core.util.Preconditions;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.LedOpenType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holder of two values whose behaviour depends on {@code kind}: view bindings, and the value
 * callbacks of the grid rows, aspect ratio, rotation angle and share-as-image size spinners.
 */
public final class TypedHolder implements ValueStore {

    /**
     * Selects the branch in every method: 21 expects a FlashScreenGridFragment, 22 a
     * MonitorPageEditFragment and 25 a RotationViewHolder with a RotationRepeatAdapter; most other
     * values fall to the share-as-image branch.
     */
    public final byte kind;
    /**
     * Its runtime type must match kind, because each branch casts it without checking; for 21, 22
     * and the fallback it is the owning fragment, and for 25 it is a RotationViewHolder.
     */
    public Object primary;
    /**
     * Passed as the adapter Bundle for 21, 22 and the fallback, and cast to RotationRepeatAdapter
     * for 25.
     */
    public Object secondary;

    /**
     * Applies a value picked in a spinner to its target; key is used only by the kind 25 branch.
     */
    @Override
    public final void put3(Integer key, Object value) {
        // Any kind other than 21, 22 and 25 lands in the share-as-image branch, so value must then
        // be an Integer and primary a ShareAsImageDialogFragment.
        if (kind != 21) {
            if (kind != 22) {
                if (kind != 25) {
                    Integer rowCount = (Integer) value;
                    ShareAsImageDialogFragment fragment = (ShareAsImageDialogFragment) this.primary;
                    // A null row count skips both the size update and the deferred post.
                    if (rowCount != null) {
                        fragment.updateSizeFields(fragment.computeSize(rowCount.intValue(), true));
                        View view = fragment.positiveButton;
                        if (view != null) {
                            // Posting queues the runnable on the button's message queue, so it
                            // runs after this callback returns; it is skipped when the button is
                            // null.
                            view.post(new DeferredRunnable(fragment, (byte) 1));
                        }
                    }
                } else {
                    Float newAngle = (Float) value;
                    RotationRepeatAdapter repeatAdapter = (RotationRepeatAdapter) this.secondary;
                    // The presenter's boolean result gates the state update, so a false return or
                    // a null angle leaves the MutableFloatState untouched.
                    if (repeatAdapter.presenter.applyValue(key, newAngle)) {
                        if (newAngle != null) {
                            MutableFloatState state = (MutableFloatState) repeatAdapter.secondaryLazy.getValue();
                            state.setValue(newAngle);
                        }
                    }
                }
            } else {
                AspectRatio ratio = (AspectRatio) value;
                AppFragment fragment = (MonitorPageEditFragment) this.primary;
                int defaultIndex = MonitorPageEditFragment.DEFAULT_INDEX;
                // The ratio is passed on as is, null included, and the model is notified only
                // after the view has taken it.
                fragment.getColorEditView().setAspectRatio(ratio);
                fragment.getModel().notifyChanged();
            }
        } else {
            Integer rowCount = (Integer) value;
            AppFragment fragment = (FlashScreenGridFragment) this.primary;
            if (rowCount != null) {
                int defaultValue = FlashScreenGridFragment.DEFAULT_VALUE;
                int currentRows = fragment.getColorEditView().getRows();
                // Comparing first avoids a redundant setRows; for example, rowCount 4 with
                // getRows() already 4 does nothing.
                if (rowCount.intValue() != currentRows) {
                    fragment.getColorEditView().setRows(rowCount);
                }
            }
        }
    }

    /**
     * Returns the value the spinner should currently show; kinds outside 21, 22 and 25 get null.
     */
    @Override
    public final Object read(Integer id) {
        if (kind != 21) {
            if (kind != 22) {
                if (kind != 25) {
                    return null;
                } else {
                    RotationRepeatAdapter adapter = (RotationRepeatAdapter) this.secondary;
                    return adapter.presenter.readValue(id);
                }
            } else {
                AppFragment fragment = (MonitorPageEditFragment) this.primary;
                int defaultIndex = MonitorPageEditFragment.DEFAULT_INDEX;
                // Reads the ratio from the model's layer attributes, the same place setAt reads it
                // for the dialog.
                AspectRatio ratio = fragment.getModel().layer.getAttr().getAspectRatio();
                return ratio;
            }
        } else {
            AppFragment fragment = (FlashScreenGridFragment) this.primary;
            int defaultValue = FlashScreenGridFragment.DEFAULT_VALUE;
            // Reads through getLayer() rather than getModel().layer, unlike the kind 22 branch.
            return fragment.getLayer().getAttr().getRows();
        }
    }

    /**
     * Creates the adapter on first call and stores it on the owner; later calls return the cached
     * one and ignore their context and options.
     */
    @Override
    public final SpinnerAdapterB open(Context context, SpinnerOptions options) {
        // Used only in the fallback branch; kind 21 passes 144 directly.
        int size = 24;
        if (kind != 21) {
            if (kind != 22) {
                if (kind != 25) {
                    // getClass() throws NullPointerException when options is null, so a null
                    // argument fails before any adapter lookup.
                    options.getClass();
                    ShareAsImageDialogFragment fragment = (ShareAsImageDialogFragment) this.primary;
                    CellStyleEditor adapter = fragment.sizeAdapter;
                    if (adapter == null) {
                        ((LoadableStore) SharedHolder.instance.getValue()).ensureLoaded();
                        // secondary is cast to Bundle here, so for this kind it must be a Bundle
                        // or null.
                        adapter = new CellStyleEditor(
                            context, R.layout.simple_spinner_text_center_label_on_top,
                            Integer.valueOf(R.string.flash_screen_share_as_size_desc),
                            null, options, (Bundle) this.secondary,
                            new ByteConfig(fragment, (byte) 16), size
                        );
                        fragment.sizeAdapter = adapter;
                    }
                    return adapter;
                } else {
                    options.getClass();
                    RotationViewHolder holder = (RotationViewHolder) this.primary;
                    CellStyleSource adapter = holder.cellStyleSource;
                    if (adapter == null) {
                        RotationRepeatAdapter repeatAdapter = (RotationRepeatAdapter) this.secondary;
                        // The chained assignment caches the adapter on the holder and keeps it in
                        // the local variable for the return.
                        holder.cellStyleSource = adapter = new CellStyleSource(
                            context,
                            Integer.valueOf(R.string.flash_screen_rotation_repeat_angle_label),
                            options,
                            repeatAdapter.settings,
                            new RotationRepeatListener(repeatAdapter, (byte) 1)
                        );
                    }
                    return adapter;
                }
            } else {
                options.getClass();
                MonitorPageEditFragment fragment = (MonitorPageEditFragment) this.primary;
                AspectRatioSpinnerAdapter adapter = fragment.aspectRatioAdapter;
                if (adapter == null) {
                    // Cached on the fragment so that repeated opens reuse one adapter.
                    fragment.aspectRatioAdapter = adapter =
                        new AspectRatioSpinnerAdapter(context, options, (Bundle) this.secondary, (byte) 0);
                }
                return adapter;
            }
        } else {
            options.getClass();
            FlashScreenGridFragment fragment = (FlashScreenGridFragment) this.primary;
            CellStyleEditor adapter = fragment.rowsAdapter;
            if (adapter == null) {
                adapter = new CellStyleEditor(
                    context, R.layout.simple_spinner_text_center_image_on_top,
                    Integer.valueOf(R.string.flash_screen_rows_desc),
                    Integer.valueOf(R.drawable.ic_flash_screen_rows),
                    options, (Bundle) this.secondary, null, 144
                );
                fragment.rowsAdapter = adapter;
            }
            return adapter;
        }
    }

    /**
     * Only kind 25 gives a value, taken from the holder's custom index; every other kind returns
     * null.
     */
    @Override
    public final Integer size() {
        if (kind != 21) {
            if (kind != 22) {
                if (kind != 25) {
                    return null;
                } else {
                    RotationViewHolder holder = (RotationViewHolder) this.primary;
                    return holder.getCustomIndex();
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final void setAt(int index, Integer value) {
        if (kind != 21) {
            if (kind != 22) {
                // Unlike the other methods, this uses an equality test, so kinds outside 21, 22
                // and 25 do nothing here.
                if (kind == 25) {
                    RotationRepeatAdapter adapter = (RotationRepeatAdapter) this.secondary;
                    Context context = adapter.getContext();
                    // Without a context no hint can be formatted, so no dialog is shown.
                    if (context != null) {
                        FragmentManager fragmentManager = adapter.presenter.getFragmentManager();
                        // The same bounds appear in the hint and in minValue and maxValue, so all
                        // four uses must change together.
                        String formatted = EditTextValidator.formatFloatFull(-359.9999f);
                        String formatted2 = EditTextValidator.formatFloatFull(359.9999f);
                        String hint = context.getString(R.string.flash_screen_min_to_max_hint, formatted, formatted2);

                        int dialogId = R.id.flashScreenDetailRotationRepeatAngleDialogId;
                        int titleRes = R.string.flash_screen_rotation_repeat_angle_layer;
                        // Starts the arguments with the fixed dialog id and title under the
                        // "dialogId" and "title" keys.
                        Bundle bundle = StringFormat.bundleOf(dialogId, titleRes, "dialogId", "title");
                        if (hint != null) {
                            bundle.putString("numberHint", hint);
                        }
                        if (value != null) {
                            // A null value leaves "id" out of the arguments instead of storing a
                            // default.
                            bundle.putInt("id", value.intValue());
                        }
                        bundle.putFloat("minValue", -359.9999f);
                        bundle.putFloat("maxValue", 359.9999f);

                        NumberInputDialogFragment2 dialog = new NumberInputDialogFragment2();
                        dialog.setArguments(bundle);
                        dialog.show(fragmentManager, "angleDialog");
                    }
                }
            } else {
                MonitorPageEditFragment fragment = (MonitorPageEditFragment) this.primary;
                // getClass() forces a NullPointerException when the fragment has no manager,
                // before the dialog is built.
                FragmentManager fragmentContext = fragment.getFragmentContext();
                fragmentContext.getClass();
                AspectRatio ratio = fragment.getModel().layer.getAttr().getAspectRatio();
                int title = R.string.flash_screen_aspect_ratio_desc;
                // Here the index argument becomes the dialog id, whereas the kind 25 branch uses a
                // fixed id and stores value as "id".
                Bundle result = StringFormat.bundleOf(index, title, "dialogId", "title");
                // The current ratio goes into the arguments so the dialog opens with it.
                result.putParcelable("aspectRatio", ratio);

                AspectRatioDialogFragment dialog = new AspectRatioDialogFragment();
                dialog.setArguments(result);
                dialog.show(fragmentContext, "AspectRatioDialog");
            }
        } else {
            FlashScreenGridFragment fragment = (FlashScreenGridFragment) this.primary;
            int defaultValue = FlashScreenGridFragment.DEFAULT_VALUE;
            // Rows editing delegates to the fragment's shared dimension dialog with the rows id
            // and title.
            fragment.showDimDialog(R.id.rowsDialogId, R.string.flash_screen_rows_desc);
        }
    }

    /**
     * Keeps only the title and pager, with kind fixed at 10.
     */
    public TypedHolder(ConstraintLayout root, TextView title, TextView subtitle, ViewPager2 pager) {
        kind = 10;
        primary = title;
        secondary = pager;
    }

    /**
     * Takes kind from the caller and stores the text view as primary and the layout as secondary.
     */
    public TypedHolder(ViewGroup viewGroup, View textView, ViewGroup constraintLayout, byte kind) {
        this.kind = kind;
        this.primary = textView;
        this.secondary = constraintLayout;
    }

    /**
     * Binds the pager and tab layout; returns a kind 2 holder with pager as primary, or null after
     * logging.
     */
    public static TypedHolder bindBottomContent(ViewGroup viewGroup) {
        // Tracks which lookup failed so the log names the right id; for example, a found pager
        // with no tab layout reports tabLayout.
        int missingId = R.id.bottomContentPager;
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(viewGroup, R.id.bottomContentPager);
        if (pager != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(viewGroup, R.id.tabLayout);
            if (tabLayout != null) {
                return new TypedHolder(pager, tabLayout, (byte) 2, false);
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        ErrorLog.logMissing("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(missingId)));

        return null;
    }

    /**
     * Binds the custom title and its card decoration into a kind 14 holder, or returns null after
     * logging.
     */
    public static TypedHolder bindCustomTitle(DrawerLayout drawerLayout) {
        int missingId = R.id.customTitle;
        TextView customTitle = (TextView) ViewBindings.findChildViewById(drawerLayout, R.id.customTitle);
        if (customTitle != null) {
            // Switched before the second lookup so a missing decoration, not the title, is
            // reported.
            missingId = R.id.preset_name_decoration;
            CardView decoration = (CardView) ViewBindings.findChildViewById(drawerLayout, R.id.preset_name_decoration);
            if (decoration != null) {
                return new TypedHolder(customTitle, decoration, (byte) 14, false);
            }
        }

        ErrorLog.logMissing("Missing required view with ID: ".concat(drawerLayout.getResources().getResourceName(missingId)));

        return null;
    }

    /**
     * Stores the objects and kind as given; the boolean is not read.
     */
    public TypedHolder(Object first, Object second, byte kind, boolean unused) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }
}
