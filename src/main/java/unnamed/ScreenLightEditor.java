/*
 * Edit fragment for a ScreenLight. applyItem builds a new ScreenLight from the incoming one with
 * its id and name, stores the initForEdit result in the edit model, then points the flash-screen
 * and template adapters at the activated item's lists and tells each to redraw. onCreate builds a
 * FlashScreensSource over the activated item's flash screens and a page adapter that joins the two
 * adapters with the saved-state bundle.
 */
package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.ScreenLight;

import java.util.List;

public final class ScreenLightEditor extends FlashScreensItemEditBaseFragment<ScreenLight> {
  @Override
  public final void applyItem(ActivatedItem item) {
    ScreenLight light = (ScreenLight) item;
    EditModel viewModel = getEditModel();
    ScreenLight editor = new ScreenLight(light, light.getId(), light.getName());
    viewModel.setItem(editor.initForEdit());

    FlashScreenListAdapter flashScreensAdapter = getFlashScreensAdapter();
    // Lists are read from getActivatedItem, not from the item argument, so they follow whatever
    // the base class reports as activated.
    List<FlashScreen> orMakeFlashScreens = ((ScreenLight) getActivatedItem()).getOrMakeFlashScreens();
    // getClass() is a null check: a null list throws before the adapter is touched.
    orMakeFlashScreens.getClass();
    flashScreensAdapter.items = orMakeFlashScreens;
    flashScreensAdapter.notifyDataSetChanged();

    FlashScreenTemplateAdapter templatesAdapter = getTemplatesAdapter();
    List<FlashScreen.Material> templates = ((ScreenLight) getActivatedItem()).getTemplates();
    templates.getClass();
    templatesAdapter.items = templates;
    templatesAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    App app = App.instance;
    List<FlashScreen> orMakeFlashScreens = ((ScreenLight) getActivatedItem()).getOrMakeFlashScreens();
    orMakeFlashScreens.getClass();
    FlashScreensSource flashScreensSource = new FlashScreensSource(FlashScreensType.FlashScreens, orMakeFlashScreens, this);
    this.flashScreensAdapter = flashScreensSource;
    this.flashScreensPageAdapter = new ItemEditPagesAdapter(getFlashScreensAdapter(), getTemplatesAdapter(), bundle);
  }
}
