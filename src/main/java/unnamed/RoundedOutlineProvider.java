package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;

/**
 * The outline of a flash view with rounded corners: its rectangle with the corner radius the view
 * draws its border with.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final Rect rect;
    public final FlashView view;

    public RoundedOutlineProvider(Rect rect, FlashView view) {
        this.rect = rect;
        this.view = view;
    }

    @Override
    public void getOutline(View target, Outline outline) {
        float radius = FlashScreenCellShape.Companion.cornerRadius(view.borderRectF, view.cornerRadiusRatio);
        outline.setRoundRect(rect, radius);
    }
}
