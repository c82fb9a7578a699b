/*
 * Loads a Flashlight into the item editor and wires its slide list and its template list.
 * applyItem stores an edit copy of the given item, then points both list adapters at the activated
 * item's lists and redraws them. onCreate builds the slide adapter before the pages adapter, which
 * takes it.
 */
package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.Flashlight;

import java.util.List;

/** Item editor of the Flashlight type: its flash screens (slides) and templates. */
public final class FlashlightEditFragment extends FlashScreensItemEditBaseFragment<Flashlight> {
    @Override
    public final void applyItem(ActivatedItem item) {
        Flashlight light = (Flashlight) item;
        getEditModel().setItem(new Flashlight(light, light.getId(), light.getName()).initForEdit());

        FlashScreenListAdapter flashScreensAdapter = getFlashScreensAdapter();
        flashScreensAdapter.items = ((Flashlight) getActivatedItem()).getOrMakeFlashScreens();
        // The adapters' lists are replaced whole, so a full data-set change is reported rather
        // than item ranges.
        flashScreensAdapter.notifyDataSetChanged();

        FlashScreenTemplateAdapter templatesAdapter = getTemplatesAdapter();
        templatesAdapter.items = ((Flashlight) getActivatedItem()).getTemplates();
        templatesAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        List<FlashScreen> flashScreens = ((Flashlight) getActivatedItem()).getOrMakeFlashScreens();
        this.flashScreensAdapter = new FlashScreensSource(FlashScreensType.FlashScreens, flashScreens, this);
        // bundle is null on a first creation, and the pages adapter gets the same saved state the
        // fragment got.
        this.flashScreensPageAdapter = new ItemEditPagesAdapter(getFlashScreensAdapter(), getTemplatesAdapter(), bundle);
    }
}
