/*
 * Kotlin Function1 that turns its argument into text through StockPreset.ICSMeaningAsSingleFlag,
 * picking the Integer or the CollectionItem method by kind.
 */
package com.nordavik.flashlight.service.model;

import kotlin.jvm.functions.Function1;


public final class SingleFlagMapper implements Function1 {
    // Selects which mapping invoke applies
    public final byte kind;

    public SingleFlagMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects an Integer and any other kind expects a CollectionItem.
        switch (kind) {
            case 0:
                return StockPreset.ICSMeaningAsSingleFlag.resourceText((Integer) obj);
            default:
                return StockPreset.ICSMeaningAsSingleFlag.itemText((CollectionItem) obj);
        }
    }
}
