/*
 * Reads colors from a Context's theme, checks for an AppCompat theme, and derives disabled colors.
 * getDisabledThemeColor first tries the attribute's ColorStateList from
 * getThemeAttrColorStateList; if that is absent or not stateful, it scales the plain color from
 * getThemeAttrColor by an alpha factor resolved from the theme. Each TypedArray obtained here is
 * recycled in a finally block, even when a lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;

public abstract class ThemeUtils {
   /**
    * Holds one reusable TypedValue per thread, created on first use by getDisabledThemeColor.
    */
   public static final ThreadLocal TYPED_VALUE_CACHE = new ThreadLocal();
   public static final int[] STATE_DISABLED = new int[]{-16842910};
   public static final int[] STATE_FOCUSED = new int[]{16842908};
   public static final int[] STATE_PRESSED = new int[]{16842919};
   public static final int[] STATE_CHECKED = new int[]{16842912};
   public static final int[] EMPTY_STATE_SET = new int[0];
   /**
    * One-slot attribute array shared by both attribute readers, which overwrite slot 0 with the
    * requested attribute before each lookup.
    */
   public static final int[] TEMP_STATE_SET = new int[1];

   /**
    * A missing windowActionBar only logs an error; the method does not throw for a non-AppCompat
    * theme.
    */
   public static void checkAppCompatTheme(View view, Context context) {
      TypedArray array = context.obtainStyledAttributes(R.styleable.AppCompatTheme);

      try {
         if (!array.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
            StringBuilder message = new StringBuilder("View ");
            message.append(view.getClass());
            message.append(" is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            Log.e("ThemeUtils", message.toString());
         }
      } finally {
         array.recycle();
      }

   }

   public static int getDisabledThemeColor(Context context, int attr) {
      ColorStateList colors = getThemeAttrColorStateList(context, attr);
      if (colors != null && colors.isStateful()) {
         return colors.getColorForState(STATE_DISABLED, colors.getDefaultColor());
      } else {
         Object cached = TYPED_VALUE_CACHE.get();
         TypedValue value;
         if (cached == null) {
            value = new TypedValue();
            TYPED_VALUE_CACHE.set(value);
            cached = value;
         }

         context.getTheme().resolveAttribute(16842803, (TypedValue)cached, true);
         float disabledAlpha = ((TypedValue)cached).getFloat();
         int color = getThemeAttrColor(context, attr);
         // Scales the color's own alpha: alpha 255 with a factor of 0.5 gives Math.round(127.5) =
         // 128.
         return ColorUtils.withAlpha(color, Math.round((float)Color.alpha(color) * disabledAlpha));
      }
   }

   public static int getThemeAttrColor(Context context, int attr) {
      int[] attrs = TEMP_STATE_SET;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes(null, attrs);
      int color;

      try {
         color = array.getColor(0, 0);
      } finally {
         array.recycle();
      }

      return color;
   }

   public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
      int[] attrs = TEMP_STATE_SET;
      attrs[0] = attr;
      TypedArray array = context.obtainStyledAttributes(null, attrs);
      ColorStateList colors = null;

      try {
         // A resource id is loaded through AppCompatResources first; with no id, or a null result,
         // the TypedArray's own getColorStateList is used.
         if (array.hasValue(0)) {
            int resourceId = array.getResourceId(0, 0);
            if (resourceId != 0) {
               colors = AppCompatResources.getColorStateList(context, resourceId);
               if (colors != null) {
                  return colors;
               }
            }
         }

         colors = array.getColorStateList(0);
      } finally {
         array.recycle();
      }

      return colors;
   }
}
