/*
 * Defers a FlashLayer.Material computation for a given amount until invoke is called. Variant 0
 * calls computeValue, and any other variant calls computeAlternateValue, each with the stored
 * material and amount.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.nordavik.flashlight.service.model.FlashLayer;

public final class MaterialValueProvider implements Function0 {
    public final byte variant;
    public final FlashLayer.Material material;
    public final int amount;

    public MaterialValueProvider(FlashLayer.Material material, int i, byte b) {
        this.variant = b;
        this.material = material;
        this.amount = i;
    }

    /**
     * The value is recomputed on every call; nothing is cached.
     */
    @Override
    public final Object invoke() {
        byte b = this.variant;
        int i = this.amount;
        FlashLayer.Material material = this.material;
        switch (b) {
            case 0:
                return FlashLayer.Material.computeValue(material, i);
            default:
                return FlashLayer.Material.computeAlternateValue(material, i);
        }
    }
}
