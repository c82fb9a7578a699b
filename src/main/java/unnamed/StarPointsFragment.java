/*
 * Side panel that edits a star shape's point count, and clears its star attributes, for the
 * flash-screen cell being edited. onCreateView inflates the binding, keeps the toolbar, spinners
 * and color view, and gives the points spinner a StarPointsPicker. When the cell key changes, the
 * spinner shows the cell's effective star points. The chosen number arrives through onDialogResult
 * and is written to the star model.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

public final class StarPointsFragment extends ShapeBaseSideFragment implements DialogResultListener
{
  public FragmentBinding binding;
  /**
   * Both models are created lazily through StarPointsProvider, told apart by the byte code.
   */
  public final LazyValue model = new LazyValue(new StarPointsProvider(this, (byte) 0));

  public final LazyValue activityModel = new LazyValue(new StarPointsProvider(this, (byte) 1));

  public CellStyleEditor presenter;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    binding = FragmentBinding.inflate(inflater);
    ConstraintLayout root = (ConstraintLayout) binding.root;

    toolbar = (Toolbar) binding.toolbar;
    pointsSpinner = (CustomIntSpinner) binding.pointsSpinner;
    firstSpinner = (Spinner) binding.firstSpinner;
    secondSpinner = (Spinner) binding.secondSpinner;
    colorView = (ColorView) binding.colorView;

    // The picker gets the saved state, so it can restore what it needs after recreation.
    pointsSpinner.setCallback(new StarPointsPicker(this, savedInstanceState));

    setupViews();
    return root;
  }

  public CustomIntSpinner pointsSpinner;

  @Override
  public final void onCellKeyChanged(FlashScreenCellKey cellKey)
  {
    // The base class handles the key change first; then the spinner is refreshed from the
    // effective attribute.
    super.onCellKeyChanged(cellKey);

    FlashScreenCellShapeAttr shapeAttr = getCellEditor().getEffectiveShapeAttr(cellKey);
    // A shape that is not a star, or no shape attribute, gives null points.
    FlashScreenCellShapeAttr.StarAttr starAttr = (shapeAttr instanceof FlashScreenCellShapeAttr.StarAttr ? (FlashScreenCellShapeAttr.StarAttr) shapeAttr : null);
    Integer points = (starAttr != null ? starAttr.getPoints() : null);

    // a star without its own point count shows five points
    pointsSpinner.setValue(points != null ? points : 5);
  }

  public static final int DEFAULT_INDEX = 0;

  /** The fragment manager the points dialog is shown in (its answer comes back to this page). */
  public final androidx.fragment.app.FragmentManager k0()
  {
    return getAdapterContext();
  }

  @Override
  public final boolean canClearShapeStarAttr()
  {
    // Asks the star model whether its base star attribute can be cleared.
    return getStarModel().getCanClearShapeStarBaseAttr();
  }

  @Override
  public final void clearShapeStarAttr()
  {
    getStarModel().clearShapeStarBaseAttr();
  }

  @Override
  public final void onDialogResult(int dialogId, Integer item, Integer itemData)
  {
    // Only the star points dialog is expected here, and any other id goes to CheckUtils.fail. The
    // value written is itemData, not item.
    if(dialogId == R.id.starPointsDialogId)
      getStarModel().setShapeAttrStarPoints(itemData);
    else
      CheckUtils.fail("Check failed.");
  }
}
