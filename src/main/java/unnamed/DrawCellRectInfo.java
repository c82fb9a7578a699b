/*
 * Value holder that pairs a cell index with its RectF, with equality, hashing and text all based
 * on both fields.
 */
package unnamed;

import android.graphics.RectF;

public final class DrawCellRectInfo {
    public final int cellIndex;
    public final RectF cellRect;
    public DrawCellRectInfo(int cellIndex, RectF cellRect) {
        this.cellRect = cellRect;
        this.cellIndex = cellIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DrawCellRectInfo) {
                DrawCellRectInfo info = (DrawCellRectInfo) other;
                // Two infos match only when both the rect and the index are equal; the same
                // reference returns true early.
                if (!this.cellRect.equals(info.cellRect) || this.cellIndex != info.cellIndex) {
                    return false;
                }
                
                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as rectHash * 31 + index; for example, a rect hash of 10 with index 3 gives
        // 313, so equal infos hash equally.
        return this.cellRect.hashCode() * 31 + Integer.hashCode(this.cellIndex);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DrawCellRectInfo(cellRect=");
        builder.append(this.cellRect);
        builder.append(", cellIndex=");
        builder.append(this.cellIndex);
        builder.append(')');
        return builder.toString();
    }
}
