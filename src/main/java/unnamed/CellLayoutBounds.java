/*
 * Bundles three rectangles and four lists, each list created with room for one element, as mutable
 * scratch state; the class itself only creates them.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class CellLayoutBounds {
    public RectF firstRect = new RectF();
    public RectF secondRect = new RectF();
    public RectF thirdRect = new RectF();
    public final List listOne = new ArrayList(1);
    public final List listTwo = new ArrayList(1);
    public final List listThree = new ArrayList(1);
    public final List listFour = new ArrayList(1);
}
