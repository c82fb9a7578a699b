/*
 * Keeps twelve recent-colour slots in a preset colour adapter, with 0 marking an empty slot. The
 * constructor fills every slot with 0 and then copies in the stored values.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;

import java.util.ArrayList;

public final class RecentColorsAdapter extends PresetColorsAdapter {
    public RecentColorsAdapter(ResultListener resultListener) {
        super("recentColors", resultListener, 28);
        ArrayList<Integer> arrayList = new ArrayList<>(12);
        for (int i = 0; i <= 11; i++) {
            arrayList.add(0);
        }
        this.colors = arrayList;
        updateFromPreferences();
    }

    @Override
    public final String getColorLabel(int i) {
        Integer colorAt = getColorAt(i);
        if (colorAt == null) {
            return null;
        }
        int color = colorAt.intValue();
        Context context = App.instance;
        // An empty slot is labelled by its 1-based number, so slot 0 reads as recent colour 1; a
        // filled slot uses its colour's accessibility label.
        return context.getString(R.string.space_separated, context.getString(R.string.recent_color), color == 0 ? String.valueOf(i + 1) : AccessibilityText.getLabel(colorAt));
    }

    public final void updateFromPreferences() {
        ArrayList arrayList = this.colors;
        if (arrayList != null) {
            IntegerArrayChoice integerArrayChoice = (IntegerArrayChoice) ProtoDefaults.DEFAULT_OPTIONS.getValue();
            int i = 0;
            boolean z = false;
            for (Object value : integerArrayChoice.getValues()) {
                int color = ((Number) value).intValue();
                int i2 = i + 1;
                // Stored values beyond the twelfth slot are ignored.
                if (i >= arrayList.size()) {
                    break;
                }
                // A stored 0 leaves its slot unchanged, so [red, 0, blue] sets slots 0 and 2 and
                // keeps slot 1. z stays true once any slot differs, and only then is the adapter
                // notified.
                if (color != 0) {
                    if (z || ((Number) arrayList.get(i)).intValue() != color) {
                        z = true;
                    }
                    arrayList.set(i, Integer.valueOf(color));
                }
                i = i2;
            }
            if (z) {
                notifyDataSetChanged();
            }
        }
    }
}
