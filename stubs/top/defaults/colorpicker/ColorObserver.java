package top.defaults.colorpicker;

/**
 * Stands in for ColorObserver of the colorpicker library (package top.defaults.colorpicker),
 * which no reachable registry serves: told each color the picker takes.
 */
public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
