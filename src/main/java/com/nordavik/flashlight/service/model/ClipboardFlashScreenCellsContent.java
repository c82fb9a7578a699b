/*
 * Clipboard payload for a set of copied screen cells, with the cell list kept exactly as given.
 * Construction copies the templates of the first cell whose shape has a screen with an extension
 * carrying templates. restoreTransients applies that one list to the screen of every cell's shape,
 * then puts each material's saved edit id back by position.
 */
package com.nordavik.flashlight.service.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.ListUtils;

public final class ClipboardFlashScreenCellsContent extends ClipboardContent {
    private final List<FlashScreenKeyCellInfo> keyCellInfos;

    @Override
    public ClipboardItemType getClipboardItemType() {
        return ClipboardItemType.FlashScreenCells;
    }

    public final List<FlashScreenKeyCellInfo> getKeyCellInfos() {
        return this.keyCellInfos;
    }

    @Override
    public boolean isValidClipboardItem() {
        // Only the presence of the cell list is checked, so an empty list still counts as valid.
        return this.keyCellInfos != null;
    }

    @Override
    public void restoreTransients() {
        List<FlashScreen.Material> templates;
        templates = getTemplates();
        if (templates != null) {
            // Every cell whose shape info and screen are both present gets the same templates;
            // cells missing either are skipped.
            for (FlashScreenKeyCellInfo keyCellInfo : this.keyCellInfos) {
                FlashScreenCellShapeInfo shapeInfo = keyCellInfo.getCellInfo().getShapeInfo();
                if (shapeInfo != null) {
                    TemplatesClient flashScreen = shapeInfo.getFlashScreen();
                    if (flashScreen != null) {
                        flashScreen.applyTemplates(templates, false);
                    }
                }
            }
            int index = 0;
            // Material i takes templateEditIds[i], or null when the id list is absent. With ids
            // [2, 5], the first material gets 2 and the second gets 5.
            for (FlashScreen.Material material : templates) {
                int nextIndex = index + 1;
                if (index < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                int indexOf = index;
                List<Integer> templateEditIds = getTemplateEditIds();
                material.setTemplateEditId(templateEditIds != null ? templateEditIds.get(indexOf) : null);
                index = nextIndex;
            }
        }
    }

    public ClipboardFlashScreenCellsContent(List<FlashScreenKeyCellInfo> list) {
        super(copyTemplates(list));
        this.keyCellInfos = list;
    }

    private static List<FlashScreen.Material> copyTemplates(List<FlashScreenKeyCellInfo> list) {
        List<FlashScreen.Material> firstTemplates;
        // getClass() only throws when list is null, which stops construction before the helper
        // runs.
        list.getClass();
        firstTemplates = ClipboardFlashScreenCellsContentKt.getFirstOrEmptyTemplates(list);
        List<FlashScreen.Material> copies = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(firstTemplates, 10));
        for (FlashScreen.Material material : firstTemplates) {
            copies.add(material.copy());
        }
        return copies;
    }
}
