/*
 * Holds one layout's views as fields for a fragment: the root FrameLayout, the characteristic view
 * and the view that popups are anchored to.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.nordavik.flashlight.common.LightCharacteristic;

/** View binding of light_characteristics_fragment: the characteristic and its popup anchor. */
public class CharacteristicFragmentBinding {
    public final FrameLayout root;
    public final LightCharacteristic characteristic;
    public final View popupAnchor;

    public CharacteristicFragmentBinding(FrameLayout root, LightCharacteristic characteristic, View popupAnchor) {
        this.root = root;
        this.characteristic = characteristic;
        this.popupAnchor = popupAnchor;
    }
}
