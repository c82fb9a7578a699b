/*
 * Immutable value pairing a cell's rectangle with its click data, compared, hashed and printed by
 * both fields.
 */
package unnamed;

import android.graphics.RectF;

import com.nordavik.flashlight.service.model.FlashViewCellOnClickData;

public final class CellOnClickInfo {
	public final RectF cellRect;
	public final FlashViewCellOnClickData onClickData;

	public CellOnClickInfo(RectF cellRect, FlashViewCellOnClickData onClickData) {
			this.cellRect = cellRect;
			this.onClickData = onClickData;
	}

	@Override
	public final boolean equals(Object other) {
		// The same instance is equal at once; otherwise only another CellOnClickInfo with equal
		// rect and equal data matches, and a null field would throw.
		if (this != other) {
				if (other instanceof CellOnClickInfo) {
						CellOnClickInfo info = (CellOnClickInfo) other;
						if (this.cellRect.equals(info.cellRect) && this.onClickData.equals(info.onClickData)) {
								return true;
						}
				}

				return false;
		} else {
				return true;
		}
	}

	@Override
	public final int hashCode() {
		// Computed as 31 times the rect hash plus the data hash, consistent with equals using both
		// fields.
		return this.onClickData.hashCode() + this.cellRect.hashCode() * 31;
	}

	@Override
	public final String toString() {
		RectF rect = this.cellRect;
		FlashViewCellOnClickData data = this.onClickData;
		StringBuilder builder = new StringBuilder("CellOnClickInfo(cellRect=");
		builder.append(rect);
		builder.append(", onClickData=");
		builder.append(data);
		builder.append(")");
		return builder.toString();
	}
}
