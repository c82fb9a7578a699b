/*
 * Edits the main attributes of a path-shaped cell, the view-box fit and the fill rule, alongside
 * the cell-type spinner and color view that AbstractShapeAttrEditFragment handles. onCreate builds
 * one adapter from the FlashScreenViewBoxFit entries and another from the FlashScreenPathFillRule
 * entries. onCreateView binds the layout, copies its views into fields and calls setupViews to
 * attach those adapters, so onCreate must have run first. bindCellKey then selects each spinner by
 * the enum ordinal of the effective value and records it in the spinner_pos tag. attachListeners
 * installs a SpinnerSelectionListener3 on each spinner, and clearing is delegated to the edit
 * host.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellType;
import com.nordavik.flashlight.service.model.FlashScreenPathFillRule;
import com.nordavik.flashlight.service.model.FlashScreenViewBoxFit;

import java.util.ArrayList;
import java.util.List;

public final class ShapePathAttrFragment extends AbstractShapeAttrEditFragment {
    /**
     * Created in onCreate and attached to fillRuleSpinner in setupViews.
     */
    public FlashSpinnerAdapter fillRuleAdapter;
    /**
     * Assigned only when onCreateView finds every required child view.
     */
    public PathShapeEditBinding binding2;
    public Spinner fitSpinner;
    public ArcTypeAdapter fitAdapter;
    public Spinner fillRuleSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One ArcTypeItem is built per fit entry, in entry order, so list position i holds entry
        // i, the same number bindCellKey gets from ordinal().
        int size = FlashScreenViewBoxFit.getEntries().size();
        ArcTypeItem[] items = new ArcTypeItem[size];

        for (int i = 0; i < size; ++i) {
            FlashScreenViewBoxFit fit = FlashScreenViewBoxFit.getEntries().get(i);
            FlashScreenViewBoxFit entry = fit;
            int drawable = fit.getDrawableRes();
            items[i] = new ArcTypeItem(drawable, entry.getDescRes());
        }

        List list = ListUtils.listOf(items);
        this.fitAdapter = new ArcTypeAdapter(list, 0, null, false, null, 62);

        Context context = this.requireContext();
        List<FlashScreenPathFillRule> list2 = FlashScreenPathFillRule.getEntries();
        // This is only a starting capacity for the ArrayList, which still grows if more rules are
        // added.
        int countItems = CollectionUtil.collectionSizeOrDefault(list2, 10);
        ArrayList arrayList = new ArrayList(countItems);

        // Each fill rule becomes an ItemInfo holding its display string, again in entry order, so
        // spinner position equals the rule's ordinal.
        for (FlashScreenPathFillRule rule : list2) {
            ItemInfo itemInfo = new ItemInfo(rule.getDisplayRes(), null);
            arrayList.add(itemInfo);
        }

        Integer labelRes = com.nordavik.flashlight.R.string.flash_screen_path_fill_rule_desc;
        this.fillRuleAdapter = new FlashSpinnerAdapter(context, arrayList, labelRes, null, 112);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and not attached; the root is returned so the
        // fragment framework attaches it.
        View view = inflater.inflate(com.nordavik.flashlight.R.layout.flash_screen_edit_shape_path_attr_main_fragment, null, false);
        // missingId always holds the ID of the view currently being looked up, so when a lookup
        // fails the error message names that view.
        int missingId = com.nordavik.flashlight.R.id.cellType;
        Spinner cellTypeView = (Spinner) ViewBindings.findChildViewById(view, com.nordavik.flashlight.R.id.cellType);
        if (cellTypeView != null) {
            missingId = com.nordavik.flashlight.R.id.colorView;
            ColorView colorPicker = (ColorView) ViewBindings.findChildViewById(view, com.nordavik.flashlight.R.id.colorView);
            if (colorPicker != null) {
                missingId = com.nordavik.flashlight.R.id.fillRuleSpinner;
                Spinner fillRuleView = (Spinner) ViewBindings.findChildViewById(view, com.nordavik.flashlight.R.id.fillRuleSpinner);
                if (fillRuleView != null) {
                    missingId = com.nordavik.flashlight.R.id.fitSpinner;
                    Spinner fitView = (Spinner) ViewBindings.findChildViewById(view, com.nordavik.flashlight.R.id.fitSpinner);
                    if (fitView != null) {
                        missingId = com.nordavik.flashlight.R.id.toolbar;
                        Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, com.nordavik.flashlight.R.id.toolbar);
                        if (toolbarView != null) {
                            // All five views were found. The root must be a ConstraintLayout, or
                            // this cast fails.
                            this.binding2 = new PathShapeEditBinding((ConstraintLayout) view, cellTypeView, colorPicker, fillRuleView, fitView, toolbarView);
                            PathShapeEditBinding binding = this.binding2;
                            if (binding == null) {
                                Intrinsics.G("binding");
                                throw null;
                            }
                            // These fields must be filled before setupViews runs, because
                            // setupViews dereferences fitSpinner and fillRuleSpinner and throws if
                            // either is null.
                            toolbar = binding.toolbar;
                            Spinner boundFitSpinner = binding.fitSpinner;
                            this.fitSpinner = boundFitSpinner;
                            this.fillRuleSpinner = binding.fillRuleSpinner;
                            cellTypeSpinner = binding.cellType;
                            colorView = binding.colorView;
                            this.setupViews();
                            ConstraintLayout root = (ConstraintLayout) view;
                            return root;
                        }
                    }
                }
            }
        }

        // Reached only when a required child is absent; the message gives the resource name of the
        // first view that was not found, and null is returned afterwards.
        ErrorLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void bindCellKey(FlashScreenCellKey shapeKey) {
        super.bindCellKey(shapeKey);
        // Any effective attribute other than PathAttr leaves both spinners unchanged.
        FlashScreenCellShapeAttr effective = this.getFlashScreen().getEffectiveShapeAttr(shapeKey);
        FlashScreenCellShapeAttr.PathAttr attr = effective instanceof FlashScreenCellShapeAttr.PathAttr ? ((FlashScreenCellShapeAttr.PathAttr)effective) : null;
        if (attr == null) {
            return;
        }

        // The ordinal doubles as the spinner position because the adapters list entries in the
        // same order; the third fit entry is ordinal 2 and position 2.
        int effectiveViewBoxFit = attr.getEffectiveViewBoxFit().ordinal();
        View fitSpinner = this.fitSpinner;
        if (fitSpinner == null) {
            Intrinsics.G("fitSpinner");
            throw null;
        }
        // The position is written to the spinner_pos tag before setSelection, so the tag and the
        // selection agree.
        fitSpinner.setTag(com.nordavik.flashlight.R.id.spinner_pos, effectiveViewBoxFit);
        Spinner fitSpinner2 = this.fitSpinner;
        if (fitSpinner2 == null) {
            Intrinsics.G("fitSpinner");
            throw null;
        }
        fitSpinner2.setSelection(effectiveViewBoxFit);

        // Handled the same way as the fit: the ordinal becomes the tag value and the selected
        // position.
        int effectiveFillRule = attr.getEffectiveFillRule().ordinal();
        View fillRuleSpinner = this.fillRuleSpinner;
        if (fillRuleSpinner == null) {
            Intrinsics.G("fillRuleSpinner");
            throw null;
        }
        fillRuleSpinner.setTag(com.nordavik.flashlight.R.id.spinner_pos, effectiveFillRule);
        Spinner fillRuleSpinner2 = this.fillRuleSpinner;
        if (fillRuleSpinner2 == null) {
            Intrinsics.G("fillRuleSpinner");
            throw null;
        }
        fillRuleSpinner2.setSelection(effectiveFillRule);
    }

    @Override
    public boolean canClearInfo() {
        // The edit host decides whether the path attributes can be cleared, not the spinner state.
        return this.getEditHost().getCanClearShapePathMainAttr();
    }

    @Override
    public void clearInfo() {
        this.getEditHost().clearShapePathMainAttr();
    }

    @Override
    public void setupViews() {
        // This boxed 0 is the initial spinner_pos for both spinners, matching the first adapter
        // position a new spinner shows.
        Integer v = 0;
        super.setupViews();
        Spinner fitSpinner = this.fitSpinner;
        if (fitSpinner == null) {
            Intrinsics.G("fitSpinner");
            throw null;
        }
        ArcTypeAdapter fitAdapter = this.fitAdapter;
        if (fitAdapter == null) {
            Intrinsics.G("fitAdapter");
            throw null;
        }
        // Needs fitAdapter from onCreate; if this runs before onCreate, the null check above
        // throws.
        fitSpinner.setAdapter(fitAdapter);
        View fitSpinner2 = this.fitSpinner;
        if (fitSpinner2 == null) {
            Intrinsics.G("fitSpinner");
            throw null;
        }
        fitSpinner2.setTag(com.nordavik.flashlight.R.id.spinner_pos, v);
        Spinner fillRuleSpinner = this.fillRuleSpinner;
        if (fillRuleSpinner == null) {
            Intrinsics.G("fillRuleSpinner");
            throw null;
        }
        FlashSpinnerAdapter fillRuleAdapter = this.fillRuleAdapter;
        if (fillRuleAdapter == null) {
            Intrinsics.G("fillRuleAdapter");
            throw null;
        }
        // The same order applies here: the adapter is attached first, then the tag is reset to
        // position 0.
        fillRuleSpinner.setAdapter(fillRuleAdapter);
        View fillRuleSpinner2 = this.fillRuleSpinner;
        if (fillRuleSpinner2 == null) {
            Intrinsics.G("fillRuleSpinner");
            throw null;
        }
        fillRuleSpinner2.setTag(com.nordavik.flashlight.R.id.spinner_pos, v);
    }

    @Override
    public void updateColorVisibility(FlashScreenCellType cellType) {
        super.updateColorVisibility(cellType);
        View fillRuleSpinner = this.fillRuleSpinner;
        if (fillRuleSpinner == null) {
            Intrinsics.G("fillRuleSpinner");
            throw null;
        }
        // For FlashScreen cells the fill-rule spinner is hidden with INVISIBLE, which keeps its
        // layout space so neighbouring views do not move; every other cell type shows it.
        fillRuleSpinner.setVisibility(cellType == FlashScreenCellType.FlashScreen ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void attachListeners() {
        super.attachListeners();
        Spinner fitSpinner = this.fitSpinner;
        if (fitSpinner == null) {
            Intrinsics.G("fitSpinner");
            throw null;
        }
        // Both spinners use the same listener class; the byte argument, 0 for fit and 1 for fill
        // rule, is what tells them apart.
        fitSpinner.setOnItemSelectedListener(new SpinnerSelectionListener3(this, (byte)0));

        Spinner fillRuleSpinner = this.fillRuleSpinner;
        if (fillRuleSpinner == null) {
            Intrinsics.G("fillRuleSpinner");
            throw null;
        }
        fillRuleSpinner.setOnItemSelectedListener(new SpinnerSelectionListener3(this, (byte)1));
    }
}
