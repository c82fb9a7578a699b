/*
 * Holds a vector image as a tree of groups and paths, with its base size, viewport size, root
 * alpha and a name map, and draws it onto a Canvas. drawGroup walks the tree depth first and
 * combines each group's matrix with its parent's. Each path is rebuilt in viewport units and
 * scaled to the pixel size asked for, then either clips the canvas or is filled and stroked. The
 * Paths, Matrix, Paints and PathMeasure fields are scratch objects shared by every path, so each
 * use resets or overwrites them first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorTree {
    public static final Matrix scratchMatrix = new Matrix();
    public final VectorGroup root;
    public float baseWidth = 0.0F;
    public float baseHeight = 0.0F;
    public float viewportWidth = 0.0F;
    public float viewportHeight = 0.0F;
    public int rootAlpha = 255;
    public String name = null;
    public Boolean boolFlag = null;
    public final NamedObjectMap nameMap = new NamedObjectMap(0);
    public final Path fillPath;
    public final Path strokePath;
    public final Matrix currentMatrix = new Matrix();
    public Paint strokePaint;
    public Paint fillPaint;
    public PathMeasure pathMeasure;

    /**
     * Children draw in list order, and nested groups get this group's stacked matrix as their
     * parent. The save and restore around the loop confine a clip path's clip to the siblings
     * after it and their subtrees.
     */
    public final void drawGroup(VectorGroup grouprtl, Matrix groupStackedMatrix, Canvas canvas, int w, int h) {
        Matrix groupStackedMatrix2 = grouprtl.stackedMatrix;
        ArrayList arrayList = grouprtl.children;
        groupStackedMatrix2.set(groupStackedMatrix);
        // Pre-concatenating applies the group's local transform before the parent's, giving parent
        // times local.
        groupStackedMatrix2.preConcat(grouprtl.localMatrix);
        canvas.save();
        for (int i = 0; i < arrayList.size(); i++) {
            VectorNode node = (VectorNode) arrayList.get(i);
            if (node instanceof VectorGroup) {
                drawGroup((VectorGroup) node, groupStackedMatrix2, canvas, w, h);
            } else if (node instanceof VectorPath) {
                VectorPath vectorPath = (VectorPath) node;
                // Maps viewport units to pixels per axis; a 24-unit viewport drawn 48 pixels wide
                // gives scaleX 2. The smaller axis scale is kept for stroke width.
                float scaleX = w / this.viewportWidth;
                float scaleY = h / this.viewportHeight;
                float min = Math.min(scaleX, scaleY);
                Matrix matrix = this.currentMatrix;
                matrix.set(groupStackedMatrix2);
                matrix.postScale(scaleX, scaleY);
                // mapVectors sends (0,1) and (1,0) through the group matrix, ignoring translation,
                // and f is the determinant. Dividing its size by the longer mapped vector gives
                // the shorter axis scale for axis-aligned transforms: x scale 3 and y scale 1 map
                // to (0,1) and (3,0), determinant -3, longest 3, so abs is 1.
                float[] fArr = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
                groupStackedMatrix2.mapVectors(fArr);
                float hypot = (float) Math.hypot(fArr[0], fArr[1]);
                float hypot2 = (float) Math.hypot(fArr[2], fArr[3]);
                float f = (fArr[0] * fArr[3]) - (fArr[1] * fArr[2]);
                float max = Math.max(hypot, hypot2);
                // scale factor of the matrix applied to stroke widths
                float abs = max > 0.0f ? Math.abs(f) / max : 0.0f;
                // A zero determinant means the group matrix flattens the path to a line or point,
                // so the path is neither clipped nor drawn.
                if (abs != 0.0f) {
                    Path path = this.fillPath;
                    path.reset();
                    PathNode[] pathNodes = vectorPath.nodes;
                    if (pathNodes != null) {
                        // With null nodes the path stays empty after the reset.
                        PathDataUtil.nodesToPath(pathNodes, path);
                    }
                    Path path2 = this.strokePath;
                    path2.reset();
                    if (vectorPath instanceof ClipVectorPath) {
                        path2.setFillType(vectorPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        path2.addPath(path, matrix);
                        canvas.clipPath(path2);
                    } else {
                        FullVectorPath fullPath = (FullVectorPath) vectorPath;
                        float f2 = fullPath.trimPathStart;
                        // Trimming runs only when the window is not the full 0 to 1 range. Start
                        // and end are shifted by the offset and wrapped into 0 to 1. With start
                        // 0.25, end 0.75, offset 0.5 and length 100, the window becomes 75 to 25,
                        // so the wrap-around branch takes 75 to 100 and then 0 to 25.
                        if (f2 != 0.0f || fullPath.trimPathEnd != 1.0f) {
                            float f3 = fullPath.trimPathOffset;
                            float f4 = (f2 + f3) % 1.0f;
                            float f5 = (fullPath.trimPathEnd + f3) % 1.0f;
                            PathMeasure pathMeasure = this.pathMeasure;
                            if (pathMeasure == null) {
                                pathMeasure = new PathMeasure();
                                this.pathMeasure = pathMeasure;
                            }
                            pathMeasure.setPath(path, false);
                            float length = pathMeasure.getLength();
                            float f6 = f4 * length;
                            float f7 = f5 * length;
                            path.reset();
                            if (f6 > f7) {
                                pathMeasure.getSegment(f6, length, path, true);
                                pathMeasure.getSegment(0.0f, f7, path, true);
                            } else {
                                pathMeasure.getSegment(f6, f7, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        path2.addPath(path, matrix);
                        ColorSource fillColor = fullPath.fillColor;
                        // Fill is skipped when there is no shader and the color int is 0.
                        if (((Shader) fillColor.shader) != null || fillColor.color != 0) {
                            if (this.fillPaint == null) {
                                // Flag 1 is Paint.ANTI_ALIAS_FLAG; the paint is made on first use
                                // and reused for later fills.
                                Paint paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint paint2 = this.fillPaint;
                            Shader shader = (Shader) fillColor.shader;
                            if (shader != null) {
                                // Giving the shader the path's matrix makes its coordinates follow
                                // the path, and fillAlpha in 0 to 1 becomes a 0 to 255 paint
                                // alpha.
                                shader.setLocalMatrix(matrix);
                                paint2.setShader(shader);
                                paint2.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                paint2.setShader(null);
                                paint2.setAlpha(255);
                                int i2 = fillColor.color;
                                float f8 = fullPath.fillAlpha;
                                PorterDuff.Mode mode = VectorIconDrawable.DEFAULT_TINT_MODE;
                                // Keeps the RGB bits and multiplies the color's own alpha by
                                // fillAlpha: alpha 128 with fillAlpha 0.5 gives 64, so 0x80FF0000
                                // becomes 0x40FF0000.
                                paint2.setColor(i2 & 16777215 | (((int) (Color.alpha(i2) * f8)) << 24));
                            }
                            paint2.setColorFilter(null);
                            path2.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(path2, paint2);
                        }
                        ColorSource strokeColor = fullPath.strokeColor;
                        if (((Shader) strokeColor.shader) != null || strokeColor.color != 0) {
                            if (this.strokePaint == null) {
                                Paint paint3 = new Paint(1);
                                this.strokePaint = paint3;
                                paint3.setStyle(Paint.Style.STROKE);
                            }
                            Paint paint4 = this.strokePaint;
                            Paint.Join join = fullPath.strokeLineJoin;
                            if (join != null) {
                                paint4.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeLineCap;
                            if (cap != null) {
                                paint4.setStrokeCap(cap);
                            }
                            paint4.setStrokeMiter(fullPath.strokeMiterLimit);
                            Shader shader2 = (Shader) strokeColor.shader;
                            if (shader2 != null) {
                                shader2.setLocalMatrix(matrix);
                                paint4.setShader(shader2);
                                paint4.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                paint4.setShader(null);
                                paint4.setAlpha(255);
                                int i3 = strokeColor.color;
                                float f9 = fullPath.strokeAlpha;
                                PorterDuff.Mode mode2 = VectorIconDrawable.DEFAULT_TINT_MODE;
                                paint4.setColor(i3 & 16777215 | (((int) (Color.alpha(i3) * f9)) << 24));
                            }
                            paint4.setColorFilter(null);
                            // Stroke width follows both the viewport and group scales: width 2
                            // with a smaller viewport scale of 2 and a group scale of 1 draws 4
                            // pixels wide.
                            paint4.setStrokeWidth(fullPath.strokeWidth * (min * abs));
                            canvas.drawPath(path2, paint4);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    /**
     * Copies sizes, alpha, name and flag, and rebuilds the root from the source's root using this
     * tree's own name map. The source's paints and PathMeasure are not carried over and are
     * created again on the next draw.
     */
    public VectorTree(VectorTree clone) {
        this.root = new VectorGroup(clone.root, this.nameMap);
        this.fillPath = new Path(clone.fillPath);
        this.strokePath = new Path(clone.strokePath);
        this.baseWidth = clone.baseWidth;
        this.baseHeight = clone.baseHeight;
        this.viewportWidth = clone.viewportWidth;
        this.viewportHeight = clone.viewportHeight;
        this.rootAlpha = clone.rootAlpha;
        String str = clone.name;
        this.name = str;
        if (str != null) {
            this.nameMap.put(str, this);
        }
        this.boolFlag = clone.boolFlag;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

    /**
     * Converts a 0 to 1 alpha by truncation with no clamping: 0.5 gives 127, and getAlpha then
     * reports about 0.498.
     */
    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255.0f));
    }

    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    /**
     * Starts with an empty root group and all sizes at zero.
     */
    public VectorTree() {
        VectorGroup group = new VectorGroup();
        this.root = group;
        this.fillPath = new Path();
        this.strokePath = new Path();
    }
}
