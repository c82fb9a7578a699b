/*
 * Keeps two tables of Rect arrays, one slot per power-of-two depth from 1 to 512, filled from a
 * LayoutSpec during construction. Subclasses supply the spec and apply layouts to a LayoutState.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class AbstractRectCache {

    /**
     * Indexed by log2 of the depth, so 10 slots cover depths 1 through 512; for example, depth 64
     * goes in slot 6.
     */
    public final Rect[][] primaryRects = new Rect[10][];
    public final Rect[][] secondaryRects = new Rect[10][];

    public AbstractRectCache() {
        this(new LayoutSpec());
    }

    public AbstractRectCache(LayoutSpec layoutSpec) {
        loadRects(layoutSpec);
    }

    public final void reset() {

    }

    public abstract LayoutSpec getSpec();

    public abstract void applyLayout(LayoutState state);

    public void loadRects(LayoutSpec layoutSpec) {

        for (int depth = 1; depth <= 512; depth <<= 1) {

            List primaries = layoutSpec.impl.getPrimaryRects(depth);

            int depthValue = IntUtils.log2(depth);
            primaryRects[depthValue] = (Rect[])(primaries.toArray(new Rect[primaries.size()]));

            // Type 8 has no secondary rects.
            if(depth == 8) continue;

            List secondaries = layoutSpec.impl.getSecondaryRects(depth);
            // Depth 8 skips this step, so secondaryRects[3] stays null.
            secondaryRects[depthValue] = (Rect[])(secondaries.toArray(new Rect[secondaries.size()]));
        }
    }
}
