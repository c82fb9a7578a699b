package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.Light;

/**
 * The light characteristic of an interval page: its strobes drawn as on and off segments.
 */
public final class LightCharacteristicsFragment extends BaseCharacteristicFragment<Light> implements RefreshableHost {
    @Override
    public final void onItemChanged(FlashService flashService) {
        super.onItemChanged(flashService);
        if (!this.isItemMissing()) {
            return;
        }

        // The bars and fine-tune change the light's frequency and strobes, not the item, so the
        // segments follow those changes too.
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, flashService.frequencyChanges.flow), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, flashService.strobeChanges.flow), 3);
    }

    @Override
    public final void refresh() {
        refreshItem();
    }

    @Override
    public final void showItem(ActivatedItem item) {
        getCharacteristicView().setLight(item instanceof Light ? (Light) item : null);
    }

    @Override
    public final void onIndexChanged(int index) {
    }
}
