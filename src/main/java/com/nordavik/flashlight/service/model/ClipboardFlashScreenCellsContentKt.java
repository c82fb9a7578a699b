/*
 * Finds the template list to copy for a clipboard item: the templates of the first extension of
 * the first screen that yields any. One overload walks a list of cells and the other walks a
 * layer's draw indices. Both return a new list that may be empty and is never null.
 */
package com.nordavik.flashlight.service.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.CollectionUtils;

public final class ClipboardFlashScreenCellsContentKt {
    public static final List<FlashScreen.Material> getFirstOrEmptyTemplates(List<FlashScreenKeyCellInfo> list) {
        List<FlashScreen.Material> result;
        list.getClass();
        result = new ArrayList<>();
        for (FlashScreenKeyCellInfo keyCellInfo : list) {
            // Once a template list has been added, later cells are still visited but ignored. A
            // cell whose extension gives an empty list leaves result empty, so the search moves
            // on. For cells A (no screen), B (empty templates) and C (two templates), the result
            // is C's two.
            if (result.isEmpty()) {
                FlashScreenCellShapeInfo shapeInfo = keyCellInfo.getCellInfo().getShapeInfo();
                if (shapeInfo != null) {
                    FlashScreen flashScreen = shapeInfo.getFlashScreen();
                    if (flashScreen != null) {
                        Set<FlashScreen.Extension> extensions = flashScreen.getExtensionFlashScreens();
                        if (extensions != null) {
                            // firstOrNull takes whichever extension the set's iterator returns
                            // first, so with several extensions the choice follows the set's
                            // order.
                            FlashScreen.Extension extension = (FlashScreen.Extension) CollectionUtils.firstOrNull(extensions);
                            if (extension != null) {
                                List<FlashScreen.Material> templates = extension.getTemplates();
                                if (templates != null) {
                                    result.addAll(templates);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static final List<FlashScreen.Material> getFirstOrEmptyTemplates(FlashLayer layer) {
        layer.getClass();

        List<FlashScreen.Material> result = new ArrayList<>();
        for (Object element : (Iterable) layer.getDrawIndices()) {
            int drawIndex = ((Number) element).intValue();
            // Uses the same first-match rule as the cell overload, applied in draw-index order.
            if (result.isEmpty()) {
                FlashScreen flashScreen = layer.getEffectiveShapeInfo(drawIndex).getFlashScreen();
                Set<FlashScreen.Extension> extensions = flashScreen == null ? null : flashScreen.getExtensionFlashScreens();
                if (extensions != null) {
                    FlashScreen.Extension extension = (FlashScreen.Extension) CollectionUtils.firstOrNull(extensions);
                    List<FlashScreen.Material> templates = extension == null ? null : extension.getTemplates();
                    if (templates != null) {
                        result.addAll(templates);
                    }
                }
            }
        }
        return result;
    }
}
