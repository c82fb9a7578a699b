/*
 * Shared base for clipboard items backed by one or more flash screens. The constructor copies the
 * templates of the first screen in the list whose first extension has a non-empty template list.
 * restoreTransients applies those templates to each screen returned by getFlashScreens, then
 * restores edit ids by position. Subclasses override getFlashScreens to rebuild the screen list
 * from their own data.
 */
package com.nordavik.flashlight.service.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.CollectionUtil;
import unnamed.CollectionUtils;
import unnamed.ListUtils;

public abstract class ClipboardFlashScreens extends ClipboardContent {
    private transient List<FlashScreen> flashScreens;

    @Override
    public abstract boolean isValidClipboardItem();

    public List<FlashScreen> getFlashScreens() {
        return this.flashScreens;
    }

    public ClipboardFlashScreens(List<? extends FlashScreen> list) {
        super(copyTemplates(list));
    }

    private static List<FlashScreen.Material> copyTemplates(List<? extends FlashScreen> list) {
        ArrayList<FlashScreen.Material> copies = null;
        List<FlashScreen.Material> firstTemplates = null;

        // A null or empty input makes this method return null rather than an empty list. The base
        // constructor then stores null templates and null edit ids, and restoreTransients does
        // nothing. A non-empty list whose screens have no templates yields an empty list instead.
        if (!(list == null || list.isEmpty())) {
            List<FlashScreen.Material> found = new ArrayList<>();
            for (FlashScreen flashScreen : list) {
                // Null entries are skipped; ClipboardStrobe passes null for a missing off or on
                // interval.
                if (found.isEmpty() && flashScreen != null) {
                    Set<FlashScreen.Extension> extensions = flashScreen.getExtensionFlashScreens();
                    if (extensions != null) {
                        FlashScreen.Extension extension = (FlashScreen.Extension) CollectionUtils.firstOrNull(extensions);
                        if (extension != null) {
                            List<FlashScreen.Material> templates = extension.getTemplates();
                            if (templates != null) {
                                found.addAll(templates);
                            }
                        }
                    }
                }
            }
            firstTemplates = found;
        }
        if (firstTemplates != null) {
            copies = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(firstTemplates, 10));
            for (FlashScreen.Material material : firstTemplates) {
                copies.add(material.copy());
            }
        }
        return copies;
    }

    @Override
    public void restoreTransients() {
        List<FlashScreen.Material> templates;
        templates = getTemplates();
        if (templates != null) {
            List<FlashScreen> flashScreens = getFlashScreens();
            if (flashScreens != null) {
                // Null screens are skipped here, just as they are during construction.
                for (FlashScreen my : flashScreens) {
                    if (my != null) {
                        my.applyTemplates(templates, false);
                    }
                }
            }
            int index = 0;
            // Material i takes templateEditIds[i], or null when the id list is absent.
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
}
