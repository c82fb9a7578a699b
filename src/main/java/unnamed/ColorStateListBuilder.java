/*
 * Builds a lookup from view states to ShapeAppearanceModel values out of an XML selector resource,
 * for ShapeAppearanceOps callers. createFromResource checks that the attribute points at an xml
 * resource, finds the root tag and hands a selector to inflateItems. inflateItems appends one
 * trimmed state spec and one shape per item into a shared StateListData whose arrays grow in steps
 * of ten. The constructor then takes that data as parallel stateSpecs and values arrays, and
 * getValueForState scans them in item order, falling back to a wildcard item and then to
 * defaultValue.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;
import android.view.ContextThemeWrapper;

import com.nordavik.flashlight.R;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListBuilder implements ShapeAppearanceOps {
    /**
     * Number of filled entries; stateSpecs and values can be longer than this, so slots at or past
     * this index are unused.
     */
    public final int stateCount;
    public final int[][] stateSpecs;
    public final ShapeAppearanceModel[] values;
    /**
     * Shape used when no spec matches: the first item's shape, replaced by any later item whose
     * trimmed spec is empty.
     */
    public final ShapeAppearanceModel defaultValue;

    public ColorStateListBuilder(StateListData data) {
        this.stateCount = data.count;
        this.defaultValue = (ShapeAppearanceModel) data.defaultValue;
        this.stateSpecs = (int[][]) data.stateSpecs;
        this.values = (ShapeAppearanceModel[]) data.values;
    }

    /**
     * Returns null when the attribute at index i has no resource, names a resource whose type is
     * not xml, or yields no items.
     */
    public static ColorStateListBuilder createFromResource(Context context, TypedArray typedArray, int i) {
        int resourceId = typedArray.getResourceId(i, 0);
        if (resourceId == 0 || !Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        }
        StateListData data = new StateListData();
        data.defaultValue = new ShapeAppearanceModel();
        // Starts with room for ten items; inflateItems grows both arrays when they fill.
        data.stateSpecs = new int[10][];
        data.values = new ShapeAppearanceModel[10];
        try {
            XmlResourceParser xml = context.getResources().getXml(resourceId);
            try {
                AttributeSet attributeSet = Xml.asAttributeSet(xml);
                while (true) {
                    int next = xml.next();
                    // 2 and 1 are XmlPullParser START_TAG and END_DOCUMENT; only the first start
                    // tag is examined, so a root other than selector leaves count at zero and the
                    // method returns null.
                    if (next == 2) {
                        if (xml.getName().equals("selector")) {
                            inflateItems(data, context, xml, attributeSet, context.getTheme());
                        }
                        xml.close();
                        break;
                    } else {
                        if (next == 1) {
                            throw new XmlPullParserException("No start tag found");
                        }
                    }
                }
            } catch (Throwable th) {
                if (xml != null) {
                    try {
                        xml.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (XmlPullParserException | IOException | Resources.NotFoundException unused) {
            // On parse, I/O or missing-resource errors the default and both arrays are replaced
            // with fresh, empty ones.
            data.defaultValue = new ShapeAppearanceModel();
            data.stateSpecs = new int[10][];
            data.values = new ShapeAppearanceModel[10];
        }
        return data.count != 0 ? new ColorStateListBuilder(data) : null;
    }

    /**
     * Reads the item children of the selector the parser is positioned on, stopping at the
     * selector's end tag or the end of the document.
     */
    public static void inflateItems(StateListData data, Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray attributes;
        ShapeAppearanceModel shape;
        int index;
        // Depth of the selector's direct children; an end tag shallower than this means the
        // selector has closed, and start tags deeper than it are ignored.
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            if (next != 1) {
                int currentDepth = xmlResourceParser.getDepth();
                if (currentDepth < depth && next == 3) {
                    return;
                }
                if (next == 2 && currentDepth <= depth && xmlResourceParser.getName().equals("item")) {
                    int[] itemAttrs = StyleableAttrs.shapeAppearanceItem;
                    // Without a theme the attributes are read straight from resources, so theme
                    // attribute references in the item are not resolved.
                    if (theme == null) {
                        attributes = context.getResources().obtainAttributes(attributeSet, itemAttrs);
                    } else {
                        attributes = theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
                    }
                    // Index 0 supplies the style for the ContextThemeWrapper and index 1 an
                    // optional style applied over it with force set, so its values take
                    // precedence.
                    int resourceId = attributes.getResourceId(0, 0);
                    int overlayResourceId = attributes.getResourceId(1, 0);
                    FixedCornerSize dimension = new FixedCornerSize(0.0f);
                    Context contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
                    if (overlayResourceId != 0) {
                        contextThemeWrapper.getTheme().applyStyle(overlayResourceId, true);
                    }
                    shape = ShapeAppearanceModel.g(contextThemeWrapper.obtainStyledAttributes(StyleableAttrs.shapeAppearance), dimension).c();
                    // Recycled only after both resource ids have been read.
                    attributes.recycle();
                    // Build the state spec from the item's boolean attributes, negated when false
                    int attributeCount = attributeSet.getAttributeCount();
                    int[] stateSpec = new int[attributeCount];
                    int stateLength = 0;
                    for (int i = 0; i < attributeCount; i++) {
                        int attributeNameResource = attributeSet.getAttributeNameResource(i);
                        if (attributeNameResource != R.attr.shapeAppearance && attributeNameResource != R.attr.shapeAppearanceOverlay) {
                            int nextLength = stateLength + 1;
                            // Example: state_checked="false" is stored as -state_checked, while
                            // state_pressed="true" stays positive.
                            if (!attributeSet.getAttributeBooleanValue(i, false)) {
                                attributeNameResource = -attributeNameResource;
                            }
                            stateSpec[stateLength] = attributeNameResource;
                            stateLength = nextLength;
                        }
                    }
                    // Cuts the spec to the entries written, e.g. three attributes of which one is
                    // shapeAppearance give a spec of length two.
                    int[] trimmedStateSpec = StateSet.trimStateSet(stateSpec, stateLength);
                    int count = data.count;
                    // The first item always sets the default; later items replace it only when
                    // their spec is empty.
                    if (count == 0 || trimmedStateSpec.length == 0) {
                        data.defaultValue = shape;
                    }
                    int[][] stateSpecs = (int[][]) data.stateSpecs;
                    // When full, both arrays grow by ten: the 11th item (count 10) gets arrays of
                    // 20 with the first 10 entries copied.
                    if (count >= stateSpecs.length) {
                        int newSize = count + 10;
                        int[][] grownStateSpecs = new int[newSize][];
                        System.arraycopy(stateSpecs, 0, grownStateSpecs, 0, count);
                        data.stateSpecs = grownStateSpecs;
                        ShapeAppearanceModel[] grownValues = new ShapeAppearanceModel[newSize];
                        System.arraycopy((ShapeAppearanceModel[]) data.values, 0, grownValues, 0, count);
                        data.values = grownValues;
                        index = data.count;
                    } else {
                        index = count;
                    }
                    int[][] currentStateSpecs = (int[][]) data.stateSpecs;
                    // Both arrays are written at the same index, which keeps them parallel.
                    data.count = index + 1;
                    currentStateSpecs[index] = trimmedStateSpec;
                    ((ShapeAppearanceModel[]) data.values)[index] = shape;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final ShapeAppearanceModel getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public final ShapeAppearanceModel getValueForState(int[] state) {
        // The first item whose spec matches state wins, so item order sets priority; failing that,
        // the first item matching StateSet.WILD_CARD; failing both, defaultValue.
        int wildcardIndex = -1;
        int index = -1;
        for (int i = 0; i < this.stateCount; i++) {
            if (StateSet.stateSetMatches(this.stateSpecs[i], state)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            for (int i = 0; i < this.stateCount; i++) {
                if (StateSet.stateSetMatches(this.stateSpecs[i], wildCard)) {
                    wildcardIndex = i;
                    break;
                }
            }
            index = wildcardIndex;
        }
        if (index < 0) {
            return this.defaultValue;
        }
        return this.values[index];
    }

    @Override
    public final ShapeAppearanceModel[] getValues() {
        return this.values;
    }

    @Override
    public final boolean hasMultipleStates() {
        // True only when the selector held two or more items.
        return this.stateCount > 1;
    }

    @Override
    public final ShapeAppearanceModel withScale(float f) {
        // Built from defaultValue alone; the per-state values play no part.
        return this.defaultValue.a(f);
    }
}
