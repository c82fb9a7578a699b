/*
 * Holds the views of the colour summary panel as public final fields. The constructor sets each
 * one once from views the caller has already found, and the class does no lookup or inflation of
 * its own.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the colour summary panel (layout color_summary_fragment).
 */
public final class ColorSummaryBinding {
    public final ScrollView root;
    public final TextView colorCount;
    public final TextView colorHex;
    public final RecyclerView colorsSummary;
    public final RecyclerView presetColors;
    public final RecyclerView recentColors;
    public final FrameLayout undoReplaceColor;

    /**
     * Stores each argument as given, with no null check, so a missing view only fails later where
     * its field is used.
     */
    public ColorSummaryBinding(ScrollView root, TextView colorCount, TextView colorHex, RecyclerView colorsSummary,
            RecyclerView presetColors, RecyclerView recentColors, FrameLayout undoReplaceColor) {
        this.root = root;
        this.colorCount = colorCount;
        this.colorHex = colorHex;
        this.colorsSummary = colorsSummary;
        this.presetColors = presetColors;
        this.recentColors = recentColors;
        this.undoReplaceColor = undoReplaceColor;
    }
}
