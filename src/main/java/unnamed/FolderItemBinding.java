/*
 * Adds a tag byte to the characteristic panel binding; the root, the characteristic view and the
 * popup anchor go to the parent unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.nordavik.flashlight.common.LightCharacteristic;

/** The characteristic panel's binding as BaseCharacteristicFragment builds it (tag 2). */
public final class FolderItemBinding extends CharacteristicFragmentBinding {
    public final byte tag;

    public FolderItemBinding(FrameLayout root, LightCharacteristic characteristic, View popupAnchor, byte tag) {
        super(root, characteristic, popupAnchor);
        this.tag = tag;
    }
}
