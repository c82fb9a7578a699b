/*
 * Base for clipboard payloads that carry a list of template materials, along with the edit id each
 * material held when the item was built. The constructor records those ids in template order.
 * Subclasses override restoreTransients to push the templates back onto their targets and then
 * restore the ids by position.
 */
package com.nordavik.flashlight.service.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClipboardItem;
import unnamed.CollectionUtil;

public abstract class ClipboardContent implements ClipboardItem {
    private final List<FlashScreen.Material> templates;
    /**
     * Marked transient, so Java-style serialization skips it and it can come back null; the
     * restore code in subclasses checks for null before indexing it.
     */
    private final transient List<Integer> templateEditIds;

    public abstract ClipboardItemType getClipboardItemType();

    public final List<Integer> getTemplateEditIds() {
        return this.templateEditIds;
    }

    public final List<FlashScreen.Material> getTemplates() {
        return this.templates;
    }

    public ClipboardContent(List<FlashScreen.Material> templates) {
        List<Integer> editIds;
        this.templates = templates;
        if (templates != null) {
            // The ids are kept in the same order as templates, so index i of both lists refers to
            // the same material. A null templates list leaves the ids null as well.
            ArrayList<Integer> editIdList = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(templates, 10));
            for (FlashScreen.Material material : templates) {
                editIdList.add(material.getTemplateEditId());
            }
            editIds = editIdList;
        } else {
            editIds = null;
        }
        this.templateEditIds = editIds;
    }

    public void restoreTransients() {
    }

    @Override
    public abstract boolean isValidClipboardItem();
}
