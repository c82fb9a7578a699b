/*
 * Inflates a color state list from an XML selector: parseRoot skips to the first start tag and
 * hands over to parseSelector, which reads each direct item child, resolves its color, applies
 * optional alpha and L* adjustments and pairs the color with the item's signed state set. A color
 * attribute that references a non-color resource is parsed recursively through parseRoot, and that
 * list's default color is used.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.nordavik.flashlight.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
	
	/**
	 * One TypedValue per thread, created on first use and overwritten by each getValue call on
	 * that thread.
	 */
	public static final ThreadLocal typedValueCache = new ThreadLocal();
	
	public static ColorStateList parseSelector(Resources resources, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
		String tag = xmlResourceParser.getName();
		if (!tag.equals("selector")) {
			throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid color state list tag " + tag);
		}
		
		// Items count only at exactly this depth, one below the selector; deeper start tags are
		// skipped.
		int innerDepth = xmlResourceParser.getDepth() + 1;
		// Both arrays start with room for 20 items and are copied to exact-size arrays before the
		// list is built.
		int[][] stateSets = new int[20][];
		int[] colors = new int[20];
		
		int listSize = 0;
		while (true) {
			int type;
			int depth;
			// With XmlPullParser event codes, reading stops at end of document (1) or at an end
			// tag (3) above the item depth, which is the selector's own closing tag.
			while ((type = xmlResourceParser.next()) != 1 && ((depth = xmlResourceParser.getDepth()) >= innerDepth || type != 3)) {
				if (type != 2 || depth > innerDepth || !xmlResourceParser.getName().equals("item")) {
					continue;
				}
				
				TypedArray typedArray;
				if (theme == null) {
					typedArray = resources.obtainAttributes(attributeSet, ColorAttrs.COLOR_STATE_LIST_ITEM);
				} else {
					typedArray = theme.obtainStyledAttributes(attributeSet, ColorAttrs.COLOR_STATE_LIST_ITEM, 0, 0);
				}
				
				int baseColor = typedArray.getResourceId(0, -1);
				int color;
				// For a referenced resource, TypedValue types 28 to 31 are read straight through
				// getColor; anything else is opened as XML, and any exception there falls back to
				// getColor.
				if (baseColor != -1) {
					TypedValue tempValue = (TypedValue) ColorStateListInflater.typedValueCache.get();
					if (tempValue == null) {
						tempValue = new TypedValue();
						ColorStateListInflater.typedValueCache.set(tempValue);
					}
					
					resources.getValue(baseColor, tempValue, true);
					if (tempValue.type >= 28 && tempValue.type <= 31) {
						color = typedArray.getColor(0, -65281);
					} else {
						try {
							XmlResourceParser nestedParser = resources.getXml(baseColor);
							try {
								color = parseRoot(resources, nestedParser, theme).getDefaultColor();
							} finally {
								nestedParser.close();
							}
						} catch (Exception exception) {
							color = typedArray.getColor(0, -65281);
						}
					}
				} else {
					color = typedArray.getColor(0, -65281);
				}
				
				float alpha = 1.0F;
				// Index 1 wins over index 3; with neither present alpha stays 1.0 and the color's
				// alpha is left as is.
				if (typedArray.hasValue(1)) {
					alpha = typedArray.getFloat(1, 1.0F);
				} else if (typedArray.hasValue(3)) {
					alpha = typedArray.getFloat(3, 1.0F);
				}
				
				float lStar;
				// Index 2 is read only on API 31 and up, else index 4; a missing value gives -1,
				// outside 0 to 100, which turns the L* step off.
				if (Build.VERSION.SDK_INT >= 31 && typedArray.hasValue(2)) {
					lStar = typedArray.getFloat(2, -1.0F);
				} else {
					lStar = typedArray.getFloat(4, -1.0F);
				}
				
				typedArray.recycle();
				int attributeCount = attributeSet.getAttributeCount();
				int[] stateMask = new int[attributeCount];
				
				int maskIndex = 0;
				for (int i = 0; i < attributeCount; ++i) {
					int attributeResId = attributeSet.getAttributeNameResource(i);
					// Every attribute except these four IDs becomes a state: true stores the
					// positive ID and false the negative one, which ColorStateList treats as a
					// state that must be absent.
					if (attributeResId != 16843173 && attributeResId != 16843551 && attributeResId != R.attr.alpha && attributeResId != R.attr.lStar) {
						stateMask[maskIndex++] = attributeSet.getAttributeBooleanValue(i, false) ? attributeResId : -attributeResId;
					}
				}
				
				int[] trimmedStateSet = StateSet.trimStateSet(stateMask, maskIndex);
				boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
				if (alpha != 1.0F || hasLStar) {
					int alphaValue = Color.alpha(color);
					// Scales the current alpha byte with rounding: 255 times 0.5 plus 0.5 is
					// 128.0, giving 128, which is then passed to clamp with bounds 0 and 255.
					int newAlpha = CoroutineLauncher.clamp((int) ((float) alphaValue * alpha + 0.5F), 0, 255);
					
					if (hasLStar) {
						Cam16Color cam16Color = Cam16Color.fromInt(color);
						float hue = cam16Color.hue;
						float chroma = cam16Color.chroma;
						ColorIlluminant illuminant = ColorIlluminant.DEFAULT;
						// Near-gray sources (chroma under 1) and targets rounding to 0 or 100 skip
						// the search and take the plain color for that L*.
						if (chroma < 1.0D || Math.round(lStar) <= 0.0D || Math.round(lStar) >= 100.0D) {
							color = AccessibilityText.colorFromLStar(lStar);
						} else {
							hue = hue < 0.0F ? 0.0F : Math.min(360.0F, hue);
							float lowChroma = 0.0F;
							float highChroma = chroma;
							boolean firstIteration = true;
							Cam16Color bestCam16Color = null;
							
							// Binary search over chroma, with an inner binary search over J for the requested L*
							while (Math.abs(lowChroma - chroma) >= 0.4F) {
								// Despite its name, this is the chroma tried in this round; the
								// inner search uses currentHighChroma as its upper J bound,
								// searching J from 0 to 100.
								float currentLowChroma = highChroma;
								float bestDiff = 1000.0F;
								float bestJ = 1000.0F;
								float currentHighChroma = 100.0F;
								float lowJ = 0.0F;
								Cam16Color match = null;
								
								while (Math.abs(lowJ - currentHighChroma) > 0.01F) {
									float midJ = (currentHighChroma - lowJ) / 2.0F + lowJ;
									int midColor = Cam16Color.fromJch(midJ, currentLowChroma, hue).toInt(illuminant);
									float redLinear = AccessibilityText.linearized(Color.red(midColor));
									float greenLinear = AccessibilityText.linearized(Color.green(midColor));
									float blueLinear = AccessibilityText.linearized(Color.blue(midColor));
									float[] luminances = AccessibilityText.SRGB_TO_XYZ[1];
									float y = (luminances[0] * redLinear + luminances[1] * greenLinear + luminances[2] * blueLinear) / 100.0F;
									float midLStar;
									if (y <= 0.008856452F) {
										midLStar = y * 903.2963F;
									} else {
										midLStar = 116.0F * (float) Math.cbrt(y) - 16.0F;
									}
									
									float diff = Math.abs(lStar - midLStar);
									// A candidate is kept only if its L* is within 0.2 of the
									// target and, rebuilt from its own lightness and chroma at the
									// requested hue, its distance from that rebuild is at most 1.
									if (diff < 0.2F) {
										Cam16Color midCam16Color = Cam16Color.fromInt(midColor);
										Cam16Color compareCam16Color = Cam16Color.fromJch(midCam16Color.lightness, midCam16Color.chroma, hue);
										float deltaI = midCam16Color.brightness - compareCam16Color.brightness;
										float deltaA = midCam16Color.aStar - compareCam16Color.aStar;
										float deltaB = midCam16Color.bStar - compareCam16Color.bStar;
										float distance = (float) (1.41D * Math.pow(Math.sqrt(deltaI * deltaI + deltaA * deltaA + deltaB * deltaB), 0.63D));
										if (distance <= 1.0F) {
											match = midCam16Color;
											bestDiff = diff;
											bestJ = distance;
										}
									}
									
									if (bestDiff == 0.0F && bestJ == 0.0F) {
										break;
									}
									
									if (midLStar < lStar) {
										lowJ = midJ;
									} else {
										currentHighChroma = midJ;
									}
								}
								
								if (firstIteration) {
									// A match at the full chroma is used directly
									if (match != null) {
										bestCam16Color = match;
										break;
									}
									
									// No match at full chroma: the next round tries the midpoint,
									// e.g. 20 for a source chroma of 40 with lowChroma 0.
									highChroma = ((chroma - lowChroma) / 2.0F + lowChroma);
									firstIteration = false;
								} else {
									// A miss lowers the upper bound to the tried chroma; a hit
									// keeps the color and raises the lower bound, so the highest
									// matching chroma survives once the bounds are within 0.4.
									if (match == null) {
										chroma = currentLowChroma;
									} else {
										bestCam16Color = match;
										lowChroma = currentLowChroma;
									}
									
									highChroma = ((chroma - lowChroma) / 2.0F + lowChroma);
								}
							}
							
							if (bestCam16Color == null) {
								color = AccessibilityText.colorFromLStar(lStar);
							} else {
								color = bestCam16Color.toInt(illuminant);
							}
						}
					}
					
					// Keeps the RGB bits and replaces the alpha byte with newAlpha.
					color = color & 16777215 | newAlpha << 24;
				}
				
				int newListSize = listSize + 1;
				int currentColorsCapacity = colors.length;
				if (newListSize > currentColorsCapacity) {
					// Doubles the current count, e.g. to 40 when the 21st item arrives.
					int newCapacity = listSize <= 4 ? 8 : listSize << 1;
					int[] newColors = new int[newCapacity];
					System.arraycopy(colors, 0, newColors, 0, listSize);
					colors = newColors;
				}
				
				colors[listSize] = color;
				if (newListSize > stateSets.length) {
					int newCapacity = listSize <= 4 ? 8 : listSize << 1;
					int[][] newStateSets = (int[][]) Array.newInstance(stateSets.getClass().getComponentType(), newCapacity);
					System.arraycopy(stateSets, 0, newStateSets, 0, listSize);
					stateSets = newStateSets;
				}
				
				stateSets[listSize] = trimmedStateSet;
				listSize = newListSize;
			}
			
			int[] finalColors = new int[listSize];
			int[][] finalStateSets = new int[listSize][];
			System.arraycopy(colors, 0, finalColors, 0, listSize);
			System.arraycopy(stateSets, 0, finalStateSets, 0, listSize);
			return new ColorStateList(finalStateSets, finalColors);
		}
	}
	
	public static ColorStateList parseRoot(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
		AttributeSet attributeSet = Xml.asAttributeSet(xmlResourceParser);
		
		int type;
		do {
			// Skips events until the first start tag (2); reaching end of document (1) first
			// throws.
			if ((type = xmlResourceParser.next()) == 2) {
				return parseSelector(resources, xmlResourceParser, attributeSet, theme);
			}
		} while (type != 1);
		
		throw new XmlPullParserException("No start tag found");
	}
}
