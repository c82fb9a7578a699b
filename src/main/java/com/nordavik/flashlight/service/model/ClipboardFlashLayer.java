/*
 * Clipboard payload for one layer of a flash screen, kept together with the screen it came from.
 * The constructor copies the first template list found among the layer's drawn shapes.
 * restoreTransients then reattaches the layer to its screen, applies the stored templates to the
 * screen of each drawn shape, and writes back the saved edit ids by position.
 */
package com.nordavik.flashlight.service.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.ListUtils;

public final class ClipboardFlashLayer extends ClipboardContent {
    private final ClipboardItemType clipboardItemType;
    private final FlashScreen flashScreen;
    private final FlashLayer layer;

    @Override
    public ClipboardItemType getClipboardItemType() {
        return this.clipboardItemType;
    }

    public final FlashScreen getFlashScreen() {
        return this.flashScreen;
    }

    public final FlashLayer getLayer() {
        return this.layer;
    }

    @Override
    public boolean isValidClipboardItem() {
        // Only the owning screen is checked; a null layer would still count as valid.
        return this.flashScreen != null;
    }

    public final FlashLayer.Material materialize() {
        return this.layer.materialize();
    }

    public ClipboardFlashLayer(FlashScreen flashScreen, FlashLayer layer) {
        super(copyTemplates(layer));
        this.flashScreen = flashScreen;
        this.layer = layer;
        this.clipboardItemType = ClipboardItemType.FlashLayer;
    }

    /**
     * Each material goes through copy() into a new list, so the stored list is separate from the
     * list the layer's shapes hold.
     */
    private static List<FlashScreen.Material> copyTemplates(FlashLayer layer) {
        List<FlashScreen.Material> firstTemplates;
        // getClass() here only forces a NullPointerException when layer is null.
        layer.getClass();
        firstTemplates = ClipboardFlashScreenCellsContentKt.getFirstOrEmptyTemplates(layer);
        List<FlashScreen.Material> copies = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(firstTemplates, 10));
        for (FlashScreen.Material material : firstTemplates) {
            copies.add(material.copy());
        }
        return copies;
    }

    @Override
    public void restoreTransients() {
        List<FlashScreen.Material> templates;
        // A null screen leaves the layer's current screen untouched.
        if (this.flashScreen != null) {
            this.layer.setFlashScreen(this.flashScreen);
        }
        templates = getTemplates();
        if (templates != null) {
            Iterable drawIndices = (Iterable) this.layer.getDrawIndices();
            for (Object element : drawIndices) {
                int drawIndex = ((Number) element).intValue();
                // Every drawn shape whose effective shape info has a screen receives the same
                // template list; shapes without a screen are skipped.
                TemplatesClient flashScreen = this.layer.getEffectiveShapeInfo(drawIndex).getFlashScreen();
                if (flashScreen != null) {
                    flashScreen.applyTemplates(templates, false);
                }
            }
            int index = 0;
            // Material i takes templateEditIds[i], or null when the id list is absent, for example
            // after serialization dropped it. With ids [4, 7, 9], the second material gets 7.
            for (FlashScreen.Material material : templates) {
                int nextIndex = index + 1;
                // index only turns negative if the count wraps past Integer.MAX_VALUE. That case
                // goes to ListUtils.throwIndexOverflow, and throw null ends the branch in any
                // case.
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
}
