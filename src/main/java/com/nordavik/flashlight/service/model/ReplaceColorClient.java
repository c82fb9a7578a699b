/*
 * Contract for objects whose colors can be swapped one for another, with an undo for the last swap
 * and lists of the distinct colors in use.
 */
package com.nordavik.flashlight.service.model;

import java.util.List;

public interface ReplaceColorClient {
    boolean replaceColor(int otherColor, int newColor);

    boolean undoReplaceColor();

    void clearUndoReplaceColor();

    List<Integer> getDistinctColors();

    List<Integer> getUserDistinctColors();

    boolean getCanUndoReplaceColor();
}
