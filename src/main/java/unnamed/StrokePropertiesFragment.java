/*
 * Menu-backed editor for the stroke alignment, line cap and line join of the current cell, using
 * three spinners. onCreateView must run first: it builds the binding, installs the toolbar,
 * attaches lazily created adapters and tags every spinner with position 0. bindCell then reads the
 * cell's values from the stroke model and selects them, and bindListeners attaches a selection
 * action per spinner. Menu state and the clear, swap, select and apply actions are delegated to
 * the ColorEditView.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo;
import com.nordavik.flashlight.service.model.FlashScreenStrokeAlign;

import java.util.List;

/**
 * {@link ShapeInfoEditMenu} handling stroke properties.
 */
public final class StrokePropertiesFragment extends ShapeInfoEditMenu {

  /**
   * Equals the 0 that onCreateView writes as each spinner's initial position tag.
   */
  public static final int DEFAULT_POS = 0;
  /**
   * Assigned in onCreateView; while it is null, each spinner getter throws through
   * Preconditions2.throwUninitialized.
   */
  public CornerRadiusBinding binding;
  /**
   * Returned by getMenuResId for the parent to inflate.
   */
  public final int menuResId = R.menu.menu_flash_screen_edit_detail_stroke_properties;
  /**
   * Each adapter is created on its first getValue, which happens in onCreateView, from
   * LazyInitializer variants 17, 18 and 19.
   */
  public final LazyValue alignAdapter;
  public final LazyValue lineCapAdapter;
  public final LazyValue lineJoinAdapter;

  /**
   * Builds only the lazy wrappers, so no adapter exists until onCreateView reads them.
   */
  public StrokePropertiesFragment() {
    LazyInitializer alignInitializer = new LazyInitializer((byte) 17);
    this.alignAdapter = new LazyValue(alignInitializer);
    lineCapAdapter = new LazyValue(new LazyInitializer((byte) 18));
    lineJoinAdapter = new LazyValue(new LazyInitializer((byte) 19));
  }

  @Override
  public final void onPrepareMenu(Menu menu) {
    menu.getClass();
    super.onPrepareMenu(menu);
    // Clear stays visible but is disabled when nothing can be cleared; swap is hidden entirely
    // when a swap is not possible.
    MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_stroke_properties, this.getColorEditView().getCanClearStrokeProperties(), null);
    MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_stroke_properties, this.getColorEditView().getCanSwapStrokeProperties(), null);
    // The item is disabled when getHasSplit is false.
    MenuHelper.setEnabledWithCallback(menu, R.id.action_select_stroke_properties_cells, this.getColorEditView().getHasSplit(), null);
    // The overrides item gets both calls: canShowOverrides decides whether it shows at all, and
    // the override check decides whether a shown item is enabled.
    MenuHelper.setVisibleWithCallback(menu, R.id.action_select_stroke_properties_overrides, this.canShowOverrides(), null);
    MenuHelper.setEnabledWithCallback(menu, R.id.action_select_stroke_properties_overrides, this.getColorEditView().getHasStrokePropertiesOverride(), null);
  }

  @Override
  public final boolean onMenuItemSelected(MenuItem menuItem) {
    menuItem.getClass();
    int itemId = menuItem.getItemId();
    if (itemId == R.id.action_clear_stroke_properties) {
      this.getColorEditView().clearSelectionStrokeProperties();
      return true;
    }
    if (itemId == R.id.action_swap_stroke_properties) {
      this.getColorEditView().swapStrokeProperties2();
      return true;
    }
    if (itemId == R.id.action_select_stroke_properties_overrides) {
      this.getColorEditView().selectCellsWithStrokeOverride();
      return true;
    }
    if (itemId == R.id.action_select_stroke_properties_cells) {
      // Selects cells matching the current cell's effective stroke properties, which the model
      // resolves for this key.
      FlashScreenCellKey key = this.getCellKey();
      FlashScreenCellStrokeInfo.Properties strokeProperties = this.getStrokeModel().getEffectiveStrokeProperties(key);
      ColorEditView colorEditView = this.getColorEditView();
      // Null check on the resolved properties before they are captured in the callback.
      strokeProperties.getClass();
      colorEditView.selectCellsMatching(new ColorEditCallback(colorEditView, strokeProperties, (byte) 12));
      return true;
    }
    return super.onMenuItemSelected(menuItem);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    inflater.getClass();
    View view = inflater.inflate(R.layout.flash_screen_edit_stroke_properties_fragment, (ViewGroup)null, false);
    // id tracks the view being looked up, so a failure names the first missing one; for example,
    // if the align spinner is found but the line cap spinner is not, the error names
    // lineCapSpinner.
    int id = R.id.alignSpinner;
    Spinner alignSpinner = (Spinner)ViewBinder.findChild(view, R.id.alignSpinner);
    if (alignSpinner != null) {
      id = R.id.lineCapSpinner;
      Spinner lineCapSpinner = (Spinner)ViewBinder.findChild(view, R.id.lineCapSpinner);
      if (lineCapSpinner != null) {
        id = R.id.lineJoinSpinner;
        Spinner lineJoinSpinner = (Spinner)ViewBinder.findChild(view, R.id.lineJoinSpinner);
        if (lineJoinSpinner != null) {
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar)ViewBinder.findChild(view, R.id.toolbar);
          if (toolbar != null) {
            ConstraintLayout root;
            // The binding holds the root, then the align, line cap and line join spinners, then
            // the toolbar, matching the slots the getters read.
            this.binding = new CornerRadiusBinding(root = (ConstraintLayout)view, alignSpinner, lineCapSpinner, lineJoinSpinner, toolbar, (byte) 19);
            root.getClass();
            CornerRadiusBinding binding = this.binding;
            if (binding == null) {
              Preconditions2.throwUninitialized("binding");
              throw null;
            }
            // The inherited toolbar field is set from the binding's fourth slot.
            this.toolbar = (Toolbar)binding.fourth;
            // Reading each LazyValue here creates its adapter on first use.
            this.getAlignSpinner().setAdapter((OptionAdapter)this.alignAdapter.getValue());
            this.getLineCapSpinner().setAdapter((OptionAdapter)this.lineCapAdapter.getValue());
            this.getLineJoinSpinner().setAdapter((OptionAdapter)this.lineJoinAdapter.getValue());
            Spinner[] spinners = new Spinner[]{this.getAlignSpinner(), this.getLineCapSpinner(), this.getLineJoinSpinner()};
            for (Spinner spinner : (List<Spinner>) CollectionOpsKt.asList(spinners)) {
              // Each spinner starts tagged with position 0 under spinner_pos, and bindCell
              // overwrites the tag with the cell's actual position.
              spinner.setTag(R.id.spinner_pos, Integer.valueOf(0));
            }

            return root;
          }
        }
      }
    }

    // Reached only when a lookup returned null; the id's resource name goes into the error
    // message.
    String name = view.getResources().getResourceName(id);
    String message = "Missing required view with ID: ".concat(name);
    ErrorLog.raise(message);
    // null is returned only if ErrorLog.raise returns instead of throwing.
    return null;
  }

  @Override
  public final boolean canApplyShapeInfo() {
    return this.getColorEditView().getCanApplyStrokeProperties();
  }

  @Override
  public final boolean canClearInfo() {
    return this.getColorEditView().getCanClearStrokeProperties();
  }

  @Override
  public final void clearInfo() {
    this.getColorEditView().clearSelectionStrokeProperties();
  }

  @Override
  public final void applyShapeInfo() {
    ColorEditView colorEditView = this.getColorEditView();
    DispatchFunction getter = new DispatchFunction((byte) 10);
    ColorEditViewAction2 setter = new ColorEditViewAction2(colorEditView, (byte) 17);
    ColorEditValueInvoker beforeCallback = new ColorEditValueInvoker(colorEditView, (byte) 19);
    int initState = ColorEditView.INITIAL_STATE;
    colorEditView.applyToCurCell(getter, false, setter, beforeCallback);
  }

  @Override
  public final Integer getMenuResId() {
    return menuResId;
  }

  /**
   * The three spinner getters read the binding's first, second and third slots in the order
   * onCreateView filled them, and throw before onCreateView has run.
   */
  public final Spinner getAlignSpinner() {
    CornerRadiusBinding binding = this.binding;
    if (binding == null) {
      Preconditions2.throwUninitialized("binding");
      throw null;
    } else {
      Spinner alignSpinner = (Spinner)binding.first;
      return alignSpinner;
    }
  }

  public final Spinner getLineCapSpinner() {
    CornerRadiusBinding binding = this.binding;
    if (binding == null) {
      Preconditions2.throwUninitialized("binding");
      throw null;
    } else {
      Spinner lineCapSpinner = (Spinner)binding.second;
      return lineCapSpinner;
    }
  }

  public final Spinner getLineJoinSpinner() {
    CornerRadiusBinding binding = this.binding;
    if (binding == null) {
      Preconditions2.throwUninitialized("binding");
      throw null;
    } else {
      Spinner lineJoinSpinner = (Spinner)binding.third;
      return lineJoinSpinner;
    }
  }

  @Override
  public final void bindListeners() {
    Spinner spinner = this.getAlignSpinner();
    SpinnerSelectionAction listener = new SpinnerSelectionAction(this, (byte) 0);
    spinner.setOnItemSelectedListener(new SpinnerActionListener(spinner, listener, this));
    spinner = this.getLineCapSpinner();
    listener = new SpinnerSelectionAction(this, (byte) 1);
    spinner.setOnItemSelectedListener(new SpinnerActionListener(spinner, listener, this));
    spinner = this.getLineJoinSpinner();
    listener = new SpinnerSelectionAction(this, (byte) 2);
    spinner.setOnItemSelectedListener(new SpinnerActionListener(spinner, listener, this));
  }

  @Override
  public final void bindCell(FlashScreenCellKey newKey) {
    newKey.getClass();
    int index = this.getStrokeModel().getCellIndex(newKey);
    FlashScreenStrokeAlign align = this.getStrokeModel().getStrokeAlign(index);
    if (align == null) {
      align = FlashScreenStrokeAlign.Companion.getDefault();
    }

    Spinner spinner = this.getAlignSpinner();
    int pos = align.ordinal();
    // The tag is written before setSelection, so the stored position already matches when the
    // selection changes.
    spinner.setTag(R.id.spinner_pos, Integer.valueOf(pos));
    spinner.setSelection(pos);
    Paint.Cap lineCap = this.getStrokeModel().getLineCap(index);
    Paint.Cap cap = lineCap != null ? lineCap : FlashScreenCellStrokeInfo.Companion.getLineCapDefault();
    spinner = this.getLineCapSpinner();
    pos = cap.ordinal();
    spinner.setTag(R.id.spinner_pos, Integer.valueOf(pos));
    spinner.setSelection(pos);
    Paint.Join lineJoin = this.getStrokeModel().getLineJoin(index);
    Paint.Join join = lineJoin != null ? lineJoin : FlashScreenCellStrokeInfo.Companion.getLineJoinDefault();
    spinner = this.getLineJoinSpinner();
    pos = join.ordinal();
    spinner.setTag(R.id.spinner_pos, Integer.valueOf(pos));
    spinner.setSelection(pos);
  }
}
