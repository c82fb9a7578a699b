/*
 * Base for clipboard items that wrap one state object of type T; its flash screens feed the
 * multi-screen base, and getItem returns the object itself.
 */
package com.nordavik.flashlight.service.model;

import java.util.List;

public abstract class ClipboardFlashStateContent<T> extends ClipboardFlashScreens {
    @Override
    public abstract boolean isValidClipboardItem();

    public abstract T getItem();

    public ClipboardFlashStateContent(List<? extends FlashScreen> list) {
        super(list);
    }
}
