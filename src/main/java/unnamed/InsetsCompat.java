/*
 * Base behavior for a window-insets wrapper around a gg3. The three inset getters return the held
 * gg3, and type-based queries return hg1.e or empty lists. Setters and lifecycle hooks do nothing,
 * and inset returns the shared CONSUMED value. Equality and hashing combine the consumed and round
 * flags, the tappable-element and mandatory-gesture insets and the display cutout. All five are
 * read through overridable methods, so subclasses can change what takes part.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InsetsCompat {
	public static final gg3 CONSUMED;

	/**
	 * Returned unchanged by getInsets, getInsetsIgnoringVisibility and getStableInsets at this
	 * level.
	 */
	public final gg3 insets;

	static {
		int apiLevel = Build.VERSION.SDK_INT;
		CONSUMED = (apiLevel >= 36 ? new tf3() : (apiLevel >= 35 ? new sf3() : (apiLevel >= 34 ? new rf3() : (apiLevel >= 31 ? new qf3() : new pf3())))).b().a
				.getInsets().a.getInsetsIgnoringVisibility().a.getStableInsets();
	}

	public InsetsCompat(gg3 insets) {
		super();
		this.insets = insets;
	}

	public gg3 getInsets() {
		return this.insets;
	}

	public gg3 getInsetsIgnoringVisibility() {
		return this.insets;
	}

	public gg3 getStableInsets() {
		return this.insets;
	}

	public void applyWindowInsets(View view) {
	}

	public List<Rect> getBoundingRects(int type) {
		return Collections.EMPTY_LIST;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof InsetsCompat)) {
			return false;
		}

		InsetsCompat other = (InsetsCompat) obj;
		// Compares through the getters rather than the held field, so two base instances wrapping
		// different gg3 values still compare equal: both report false, false, hg1.e, hg1.e and
		// null.
		return (this.isConsumed() == other.isConsumed()) && (this.isRound() == other.isRound()) && Objects.equals(this.getTappableElementInsets(), other.getTappableElementInsets()) && Objects.equals(this.getMandatorySystemGestureInsets(), other.getMandatorySystemGestureInsets()) && Objects.equals(this.getDisplayCutout(), other.getDisplayCutout());
	}

	public List<Rect> getSafeInsetRects(int type) {
		return Collections.EMPTY_LIST;
	}

	public ee0 getDisplayCutout() {
		// No cutout at this level; the null is accepted by Objects.equals and Objects.hash.
		return null;
	}

	public hg1 getInsetsForType(int type) {
		return hg1.e;
	}

	public int hashCode() {
		// Hashes the same five values that equals compares, keeping the two consistent.
		return Objects.hash(Boolean.valueOf(this.isConsumed()), Boolean.valueOf(this.isRound()), this.getTappableElementInsets(), this.getMandatorySystemGestureInsets(), this.getDisplayCutout());
	}

	public hg1 getMandatorySystemGestureInsets() {
		return hg1.e;
	}

	public hg1 getSystemGestureInsets() {
		// System gesture insets fall back to the tappable-element insets here.
		return this.getTappableElementInsets();
	}

	public hg1 getTappableElementInsets() {
		return hg1.e;
	}

	public void onViewDetached(View view) {
	}

	public void reset() {
	}

	public gg3 inset(int left, int top, int right, int bottom) {
		// Ignores the four amounts and returns the shared consumed insets for any input.
		return InsetsCompat.CONSUMED;
	}

	public boolean isRound() {
		return false;
	}

	public boolean isConsumed() {
		return false;
	}

	public void setDisplayCutout(ge0 displayCutout) {
	}

	public void setInsetsByType(hg1[] insetsByType) {
	}

	public void setInsets(gg3 windowInsets) {
	}

	public void setVisibility(int visibility) {
	}

	public void setBoundingRects(Rect[][] rects) {
	}

	public void setSafeInsetRects(Rect[][] rects) {
	}
}
