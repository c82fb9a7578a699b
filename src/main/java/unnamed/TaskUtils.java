package unnamed;

import android.graphics.RectF;

import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAttr;
import com.nordavik.flashlight.service.model.FlashScreenOrientation;

import java.util.ArrayList;
import java.util.List;

public final class TaskUtils {

    /**
     * The rects a screen with an aspect ratio is drawn in: the largest rect of that ratio centred
     * in the canvas and, when tiled, its copies beside it until the canvas is covered.
     */
    public static List<RectF> getAspectRatioRects(RectF canvasRect, FlashScreen screen, boolean tile) {
        FlashScreenAttr attr = screen.getAttr();
        AspectRatio ratio = attr.getAspectRatio();
        FlashScreenOrientation orientation = attr.getOrientation();
        float width = ratio.getWidth(orientation);
        float height = ratio.getHeight(orientation);
        float scale = Math.min(canvasRect.width() / width, canvasRect.height() / height);
        float tileWidth = width * scale;
        float tileHeight = height * scale;
        float left = canvasRect.centerX() - tileWidth / 2;
        float top = canvasRect.centerY() - tileHeight / 2;
        int columns = tile ? (int) Math.ceil((left - canvasRect.left) / tileWidth) : 0;
        int rows = tile ? (int) Math.ceil((top - canvasRect.top) / tileHeight) : 0;
        List<RectF> rects = new ArrayList<>();
        for (int row = -rows; row <= rows; row++) {
            for (int column = -columns; column <= columns; column++) {
                float x = left + column * tileWidth;
                float y = top + row * tileHeight;
                rects.add(new RectF(x, y, x + tileWidth, y + tileHeight));
            }
        }
        return rects;
    }
}
