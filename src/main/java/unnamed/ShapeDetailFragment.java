/*
 * Fragment for editing a flash screen cell's shape, using a spinner of shapes and a pager of
 * per-shape attribute pages. onCreate builds the spinner adapter from the non-deprecated shapes.
 * onCreateView binds the views, wires both adapters and, on a fresh start, selects the default.
 * setupViews attaches the selection listener. onCellKeyChanged keeps the spinner and pager in step
 * with the cell's effective shape, using a spinner_pos tag to skip repeated updates. Most methods
 * fail through throwUninitialized if called before onCreateView has set the fields they use.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.Lifecycle;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ShapeDetailFragment extends BaseCellEditFragment {
    public ArcTypeAdapter shapeAdapter;
    public TypedHolder binding;
    public ShapeAttrAdapter shapeAttrAdapter;
    public ViewPager2 shapeAttrPager;
    public Spinner shapeSpinner;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Iterable<FlashScreenCellShape> fs = (Iterable<FlashScreenCellShape>) CollectionUtils.wrapEntries(
                FlashScreenCellShape.getEntries()
        );

        // Deprecated shapes are filtered out, so adapter positions count only the remaining
        // shapes.
        List<FlashScreenCellShape> shapes = new ArrayList<>();
        for (FlashScreenCellShape entry : fs) {
            if (!entry.isDeprecated()) {
                shapes.add(entry);
            }
        }

        // Each kept shape becomes an item holding its drawable and description resources, in entry
        // order.
        ArcTypeItem[] items = new ArcTypeItem[shapes.size()];
        for (int i = 0; i < shapes.size(); ++i) {
            FlashScreenCellShape shape = shapes.get(i);
            items[i] = new ArcTypeItem(shape.getDrawableRes(), shape.getDescRes());
        }

        // Built in onCreate so it already exists when onCreateView binds it; otherwise
        // onCreateView fails via throwUninitialized.
        this.shapeAdapter = new ArcTypeAdapter(Arrays.asList(items), 0, null, false, null, 62);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        inflater.getClass();
        // Inflated with no parent and not attached; the root is returned to the fragment
        // framework.
        View view = inflater.inflate(R.layout.flash_screen_edit_detail_shape_fragment, null, false);
        // i tracks the id being looked up so the error message can name the first missing view.
        int i = R.id.shape;
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.shape);
        if (spinner != null) {
            i = R.id.shapeAttrPager;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.shapeAttrPager);
            if (viewPager2 != null) {
                // The toolbarBottom guideline is only checked for presence and is not kept.
                if (((Guideline) ViewBindings.findChildViewById(view, R.id.toolbarBottom)) != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    this.binding = new TypedHolder(constraintLayout, (Spinner) spinner, viewPager2, (byte) 23);
                    TypedHolder typedHolder = this.binding;
                    if (typedHolder == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }

                    Spinner spinner3 = (Spinner) typedHolder.primary;
                    this.shapeSpinner = spinner3;
                    ArcTypeAdapter arcTypeAdapter = this.shapeAdapter;
                    if (arcTypeAdapter == null) {
                        Preconditions2.throwUninitialized("shapeAdapter");
                        throw null;
                    }

                    spinner3.setAdapter(arcTypeAdapter);
                    Spinner spinner4 = this.shapeSpinner;
                    if (spinner4 == null) {
                        Preconditions2.throwUninitialized("shapeSpinner");
                        throw null;
                    }

                    // The spinner_pos tag records the last position applied to the spinner and
                    // starts at 0.
                    spinner4.setTag(R.id.spinner_pos, 0);
                    TypedHolder typedHolder2 = this.binding;
                    if (typedHolder2 == null) {
                        Preconditions2.throwUninitialized("binding");
                        throw null;
                    }
                    ViewPager2 viewPager22 = (ViewPager2) typedHolder2.secondary;
                    FragmentManager sakFragment = requireHostContext();
                    sakFragment.getClass();
                    // The attribute adapter is tied to the view's lifecycle, not the fragment's
                    // own.
                    Lifecycle lifecycleRegistry = getViewLifecycleOwner().getLifecycle();
                    lifecycleRegistry.getClass();
                    this.shapeAttrAdapter = new ShapeAttrAdapter(sakFragment, lifecycleRegistry);
                    // User swipes are turned off; the page is set in code from the selected shape.
                    viewPager22.setUserInputEnabled(false);
                    ShapeAttrAdapter shapeAttrAdapter = this.shapeAttrAdapter;
                    if (shapeAttrAdapter == null) {
                        Preconditions2.throwUninitialized("shapeAttrAdapter");
                        throw null;
                    }

                    viewPager22.setAdapter(shapeAttrAdapter);
                    this.shapeAttrPager = viewPager22;
                    // A non-null bundle means the fragment is being recreated, so selectDefault is
                    // skipped.
                    if (bundle == null) {
                        selectDefault();
                    }

                    return constraintLayout;
                }
                i = R.id.toolbarBottom;
            }
        }
        // For example, if the spinner is found but the pager is not, i holds shapeAttrPager and
        // that name is reported; null is then returned.
        ErrorLog.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ViewPager2 viewPager2 = this.shapeAttrPager;
        if (viewPager2 == null) {
            Preconditions2.throwUninitialized("shapeAttrPager");
            throw null;
        }

        // Detaches the adapter from the pager when the view is torn down.
        viewPager2.setAdapter(null);
    }

    @Override
    public final void onCellKeyChanged(FlashScreenCellKey flashScreenCellKey) {
        flashScreenCellKey.getClass();
        // The shape in effect for the key decides both the spinner selection and the pager page.
        FlashScreenCellShape flashScreenCellShape = getLayer().getEffectiveShape(flashScreenCellKey);
        Spinner spinner = this.shapeSpinner;
        if (spinner != null) {
            int ordinal = flashScreenCellShape.ordinal();
            Integer num = (Integer) spinner.getTag(R.id.spinner_pos);
            // Returns early when the tag already holds this ordinal, so the same shape does not
            // reselect the spinner or move the pager.
            if (num != null && num.intValue() == ordinal) {
                return;
            }

            // The tag is updated before setSelection, so code reading it during the selection sees
            // the new position.
            spinner.setTag(R.id.spinner_pos, ordinal);
            spinner.setSelection(ordinal);
            ViewPager2 viewPager2 = this.shapeAttrPager;
            if (viewPager2 != null) {
                // The page index is the ordinal of the shape's attribute type, switched with
                // smooth scrolling off.
                viewPager2.setCurrentItem(flashScreenCellShape.getShapeAttrType().ordinal(), false);
            } else {
                Preconditions2.throwUninitialized("shapeAttrPager");
                throw null;
            }
        } else {
            Preconditions2.throwUninitialized("shapeSpinner");
            throw null;
        }
    }

    @Override
    public final void setupViews() {
        Spinner spinner = this.shapeSpinner;
        if (spinner != null) {
            // Needs onCreateView to have set shapeSpinner; the listener gets this fragment and
            // mode byte 3.
            spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 3));
        } else {
            Preconditions2.throwUninitialized("shapeSpinner");
            throw null;
        }
    }
}
