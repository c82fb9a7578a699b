package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashScreensItem;

/**
 * The light characteristic of a flash-screens page or editor: its slides as segments, the current
 * one marked. A tap on a segment makes that slide current: on a page through the service, in an
 * editor in the edited item.
 */
public final class FlashScreensItemLightCharacteristicsFragment extends BaseCharacteristicFragment<FlashScreensItem>
        implements RefreshableHost {
    @Override
    public final void onItemChanged(FlashService flashService) {
        super.onItemChanged(flashService);
        if (!this.isItemMissing()) {
            return;
        }

        // A slide move changes no item, so the mark follows the service's slide changes too; nor does
        // a colour replaced in the current slide, so the slides follow the mode's colour changes.
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this,
                ((EventChannel) flashService.getSlideChanges(getActivatedType().getFlashScreensItemType())).flow), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this,
                flashService.getActivatedState(getActivatedType()).colorChanges.flow), 3);
    }

    @Override
    public final void refresh() {
        refreshItem();
    }

    @Override
    public final void showItem(ActivatedItem item) {
        FlashScreensItem screensItem = (FlashScreensItem) item;
        getCharacteristicView().setFlashScreens(screensItem.getFlashScreens(), screensItem.getSlideIndex());
    }

    @Override
    public final void onIndexChanged(int index) {
        FlashScreenItemSource host = getItemHost();
        if (!isItemMissing()) {
            ((FlashScreensItem) host.getItem()).moveToSlide(index);
            host.refresh();
        } else if (flashService != null) {
            // As the page's next and previous buttons do, so the page shows the slide.
            getActivatedType().getFlashScreensItemType().navigateFlashScreenTo(flashService, index, ((BaseActivatedFragment) host).isFineTuneAvailable());
        }
    }
}
