/*
 * The argument is ignored. The layer is looked up by id in the controller's AttrHolder model, the
 * label is set only when it differs, a Label change is sent through notifyChange, and Unit is
 * returned.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashLayer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A layer's label typed in the layer list: stored on the layer, and the change reported. */
public final class LayerLabelAction implements Function1<Object, Object> {
    public final LayerEditController controller;
    public final int layerId;
    public final String label;

    public LayerLabelAction(LayerEditController controller, int layerId, String label) {
        this.controller = controller;
        this.layerId = layerId;
        this.label = label;
    }

    @Override
    public Object invoke(Object value) {
        AttrHolder attrHolder = controller.attrHolder;
        FlashLayer layer = attrHolder.model.getLayer(layerId);
        // Objects.equals treats two null labels as equal, so an unchanged label sends no change.
        if (!Objects.equals(layer.getLabel(), label)) {
            layer.setLabel(label);
            attrHolder.notifyChange(layerId, FlashLayer.ChangeType.Label);
        }
        return Unit.INSTANCE;
    }
}
