/*
 * Compares a value against a fixed threshold for one of several enum-typed settings, or passes a
 * corner-radius check to ColorEditView, depending on the kind byte given at construction. For the
 * enum kinds the input is cast to Float and the result is an Integer of -1, 0 or 1. The target's
 * ordinal decides the direction: one ordinal gives input-versus-threshold order and another gives
 * the reverse. An ordinal outside the handled ones logs through ErrorLog.noBranchMatched, and the
 * method then returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.nordavik.flashlight.colorview.ColorEditView;

public class ThresholdComparator implements Function1 {
	/**
	 * Kinds 0 and 2 to 7 each cast target to their own enum type and kind 1 uses a ColorEditView;
	 * any other value, including 8, falls to the ScaleState branch.
	 */
	public final byte kind;
	public final Object target;
	public final float threshold;

	public ThresholdComparator(Object parent, float threshold, byte kind) {
		this.kind = kind;
		this.target = parent;
		this.threshold = threshold;
	}

	@Override
	public final Object invoke(Object overlap) {
		byte kind = this.kind;
		float numericOverlap;
		Integer n = null;
		// Starts at 1 so the path where neither test assigns it returns 1: under the natural order
		// with threshold 5 and input 7, the input is not below the threshold and the equality
		// branch is skipped.
		int i = 1;
		float threshold = this.threshold;
		Object target = this.target;
		switch (kind) {
			case 0:
				RotationDirection previous = (RotationDirection) target;
				numericOverlap = (Float) overlap;
				// Ordinal 1 takes the natural order, and ordinal 0 falls through to the reversed
				// order below. With threshold 5, input 3 yields -1 under ordinal 1 and 1 under
				// ordinal 0. An equal input, or NaN, which fails both tests, yields 0.
				if (previous.ordinal() != 0) {
					if (previous.ordinal() == 1) {
						if (!(numericOverlap < threshold)) {
							if (!(numericOverlap > threshold)) {
								i = 0;
							}
						} else {
							i = -1;
						}
						return i;
					}
					// Leaves the switch, so the final return hands back null.
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (numericOverlap > threshold) {
						i = -1;
					} else {
						i = 0;
					}
				}
				return i;
			case 1:
				// This kind expects the input as an Integer rather than a Float and returns
				// whatever the ColorEditView check produces.
				return ColorEditView.isCornerRadiusPercentOf((ColorEditView) target, threshold, (Integer) overlap);
			case 2:
				// Unlike kind 0, here ordinal 1 takes the reversed order and ordinal 0 the natural
				// one.
				MarginValueOrder marginOrder = (MarginValueOrder) target;
				numericOverlap = (Float) overlap;
				int zERO = FlashMarginsFragment.ZERO;
				// MarginSide lists the plain bar first: ordinal 0 (Positive) ascending, 1 descending.
				if (marginOrder.ordinal() != 1) {
					if (marginOrder.ordinal() == 0) {
						if (!(numericOverlap < threshold)) {
							if (!(numericOverlap > threshold)) {
								i = 0;
							}
						} else {
							i = -1;
						}
						return i;
					}
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (numericOverlap > threshold) {
						i = -1;
					} else {
						i = 0;
					}
				}
				return i;
			case 3:
				CellScaleValueOrder cellScaleOrder = (CellScaleValueOrder) target;
				numericOverlap = (Float) overlap;
				int defaultMODE = CellScaleEditFragment.DEFAULT_MODE;
				// Kinds 3, 5, 6 and 7 and the default branch follow the kind 0 layout: ordinal 0
				// reversed, ordinal 1 natural.
				if (cellScaleOrder.ordinal() != 0) {
					if (cellScaleOrder.ordinal() == 1) {
						if (!(numericOverlap < threshold)) {
							if (!(numericOverlap > threshold)) {
								i = 0;
							}
						} else {
							i = -1;
						}
						return i;
					}
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (numericOverlap > threshold) {
						i = -1;
					} else {
						i = 0;
					}
				}
				return i;
			case 4:
				FourValueOrder fourOrder = (FourValueOrder) target;
				numericOverlap = (Float) overlap;
				int n4 = (fourOrder.ordinal());
				// ordinals 1 and 3 compare in reverse
				if (n4 == 1 || n4 == 3) {
					if (!(numericOverlap < threshold)) {
						if (numericOverlap > threshold) {
							i = -1;
						} else {
							i = 0;
						}
					}
					return i;
				}
				// Only ordinals 0 and 2 continue to the natural comparison; any other ordinal logs
				// a miss.
				if (n4 != 0 && n4 != 2) {
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (!(numericOverlap > threshold)) {
						i = 0;
					}
				} else {
					i = -1;
				}
				return i;
			case 5:
				StarAttrValueOrder starAttrOrder = (StarAttrValueOrder) target;
				numericOverlap = (Float) overlap;
				int fLAGNONE = StarShapeAttrFragment.FLAG_NONE;
				if (starAttrOrder.ordinal() != 0) {
					if (starAttrOrder.ordinal() == 1) {
						if (!(numericOverlap < threshold)) {
							if (!(numericOverlap > threshold)) {
								i = 0;
							}
						} else {
							i = -1;
						}
						return i;
					}
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (numericOverlap > threshold) {
						i = -1;
					} else {
						i = 0;
					}
				}
				return i;
			case 6:
				ScaleSettings scaleSettings = (ScaleSettings) target;
				numericOverlap = (Float) overlap;
				if (scaleSettings.ordinal() != 0) {
					if (scaleSettings.ordinal() == 1) {
						if (!(numericOverlap < threshold)) {
							if (!(numericOverlap > threshold)) {
								i = 0;
							}
						} else {
							i = -1;
						}
						return i;
					}
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (numericOverlap > threshold) {
						i = -1;
					} else {
						i = 0;
					}
				}
				return i;
			case 7:
				SliderState sliderState = (SliderState) target;
				numericOverlap = (Float) overlap;
				if (sliderState.ordinal() != 0) {
					if (sliderState.ordinal() == 1) {
						if (!(numericOverlap < threshold)) {
							if (!(numericOverlap > threshold)) {
								i = 0;
							}
						} else {
							i = -1;
						}
						return i;
					}
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (numericOverlap > threshold) {
						i = -1;
					} else {
						i = 0;
					}
				}
				return i;
			default:
				// Also reached for any kind outside 0 to 7, so such a kind needs a ScaleState
				// target or this cast throws ClassCastException.
				ScaleState state = (ScaleState) target;
				numericOverlap = (Float) overlap;
				if (state.ordinal() != 0) {
					if (state.ordinal() == 1) {
						if (!(numericOverlap < threshold)) {
							if (!(numericOverlap > threshold)) {
								i = 0;
							}
						} else {
							i = -1;
						}
						return i;
					}
					ErrorLog.noBranchMatched();
					break;
				}
				if (!(numericOverlap < threshold)) {
					if (numericOverlap > threshold) {
						i = -1;
					} else {
						i = 0;
					}
				}
				return i;
		}
		return n;
	}
}
