/*
 * Collects settings for a StaticLayout, with defaults of normal alignment, unlimited lines, no
 * extra spacing, hyphenation, padding and no ellipsis. build applies them in one pass.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class TextLayoutBuilder{
    public boolean rtl;
    public RefreshListener textInputHolder;
    public CharSequence text;
    public final TextPaint paint;
    public final int width;
    public int end;
    public Layout.Alignment alignment;
    public int maxLines;
    public float lineSpacingAdd;
    public float lineSpacingMultiplier;
    public boolean useHyphenation;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        // end defaults to the full text length.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.lineSpacingAdd = 0.0f;
        this.lineSpacingMultiplier = 1.0f;
        this.useHyphenation = true;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        if (text == null)
            text = "";
        // A negative width is treated as 0.
        int width = Math.max(0, this.width);
        CharSequence charSequence = text;
        // A single-line layout is ellipsized by TextUtils before the layout is built.
        if (maxLines == 1)
            charSequence = TextUtils.ellipsize(text, paint, width, ellipsize);
        // end is clamped to the possibly shorter text; for 40 characters ellipsized to 12, end
        // becomes 12.
        this.end = Math.min(charSequence.length(), end);
        // A single right-to-left line gets opposite alignment, and build overwrites the alignment
        // field to do so.
        if (rtl && maxLines == 1)
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(charSequence, 0, end, paint, width);
        builder.setAlignment(alignment);
        builder.setIncludePad(includePad);
        builder.setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt ellipsize = this.ellipsize;
        if (ellipsize != null) {
            builder.setEllipsize(ellipsize);
        }
        builder.setMaxLines(maxLines);
        // Spacing is set only when it differs from the defaults of 0 added and a multiplier of 1.
        if (this.lineSpacingAdd != 0.0f || this.lineSpacingMultiplier != 1.0f) {
            builder.setLineSpacing(this.lineSpacingAdd, this.lineSpacingMultiplier);
        }
        // Hyphenation frequency is set only for multi-line layouts, as 1 when enabled or 0 when
        // not.
        if (maxLines > 1) {
            builder.setHyphenationFrequency(useHyphenation ? 1 : 0);
        }
        RefreshListener holder = textInputHolder;
        if (holder != null) {
            // Use the break strategy of the text input layout's edit text
            final TextInputLayout layout = (TextInputLayout) holder.target;
            int[][] stateSets = TextInputLayout.D0;
            builder.setBreakStrategy(layout.u.getBreakStrategy());
        }
        return builder.build();
    }
}
