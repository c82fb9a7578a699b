package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.Light;

/**
 * The light characteristic of an interval page: its strobes drawn as on and off segments.
 */
public final class LightCharacteristicsFragment extends BaseCharacteristicFragment<Light> {
    @Override
    public final void showItem(ActivatedItem item) {
        getCharacteristicView().setLight(item instanceof Light ? (Light) item : null);
    }

    @Override
    public final void onIndexChanged(int index) {
    }
}
