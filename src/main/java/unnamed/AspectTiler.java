package unnamed;

import android.graphics.RectF;

import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;

/**
 * Fits a drawing rect to a screen's aspect ratio (the app's role of this name; its Play services
 * parcel-writer role belongs to library copies that stay out).
 */
public final class AspectTiler {

    /**
     * Shrinks rect about its centre to the largest rect of the screen's aspect ratio in the screen's
     * orientation; a screen without an aspect ratio leaves rect as it is. transposed swaps the ratio's
     * sides (FlashDrawer passes false).
     */
    public static void fit(RectF rect, FlashScreen screen, boolean transposed) {
        AspectRatio ratio = screen.getAttr().getAspectRatio();
        if (ratio == null || rect.isEmpty()) {
            return;
        }
        FlashScreenOrientation orientation = screen.getAttr().getOrientation();
        float width = transposed ? ratio.getHeight(orientation) : ratio.getWidth(orientation);
        float height = transposed ? ratio.getWidth(orientation) : ratio.getHeight(orientation);
        float scale = Math.min(rect.width() / width, rect.height() / height);
        rect.inset((rect.width() - width * scale) / 2f, (rect.height() - height * scale) / 2f);
    }
}
