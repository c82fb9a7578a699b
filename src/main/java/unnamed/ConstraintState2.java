/*
 * Reads one state entry from a layout XML parser into a set of size bounds and a layout resource
 * id. The constructor resolves the parser's attributes against the Variant styleable and walks
 * every index present. Each known index writes one field, and any other index is logged and
 * ignored. Fields that the XML does not set keep NaN, or -1 for the id, so callers can tell a
 * bound that is absent from one that is zero.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;

/**
 * Dimensions and layout reference read from a single state tag of an XML file.
 */
public final class ConstraintState2 {
    private final static String TAG = "ConstraintLayoutStates";
    public float layoutWidth = Float.NaN;
    public float layoutHeight = Float.NaN;
    public float layoutX = Float.NaN;
    public float layoutY = Float.NaN;
    public int layoutId = -1;

    public ConstraintState2(Context context, XmlResourceParser parser) {
        // The styled attributes must be recycled once they have been read, and that happens after
        // the loop.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Each index is a position in R.styleable.Variant. Index 0 holds a resource
            // reference. The referenced file is loaded only when that resource's type name is
            // "layout".
            if (attr == 0) {
                layoutId = a.getResourceId(attr, layoutId);
                String type = context.getResources().getResourceTypeName(layoutId);
                context.getResources().getResourceName(layoutId);
                if ("layout".equals(type)) {
                    new ConstraintSet().clone(context, layoutId);
                }
            } else if (attr == R.styleable.Variant_region_heightLessThan) {
                // Each getDimension call passes the field's current value as its default, so an
                // entry that cannot be resolved leaves NaN in place.
                layoutY = a.getDimension(attr, layoutY);
            } else if (attr == R.styleable.Variant_region_heightMoreThan) {
                layoutHeight = a.getDimension(attr, layoutHeight);
            } else if (attr == R.styleable.Variant_region_widthLessThan) {
                layoutX = a.getDimension(attr, layoutX);
            } else if (attr == R.styleable.Variant_region_widthMoreThan) {
                layoutWidth = a.getDimension(attr, layoutWidth);
            } else {
                Log.v(TAG, "Unknown tag");
            }
        }
        a.recycle();
    }
}
