package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nordavik.flashlight.service.model.FlashScreen;

/**
 * The slide editor's templates spinner: picking a template makes the slide an extension of it,
 * picking the header makes it a plain slide again. The slide left behind is kept in the model, so
 * switching back restores it as it was.
 */
public final class TemplatesSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FlashScreenEditFragment3 fragment;

    public TemplatesSpinnerListener(FlashScreenEditFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FlashScreenEditFragment3 fragment = this.fragment;
        if (position == fragment.selectedTemplatePosition) {
            return;
        }
        AttrHolder model = fragment.model;
        FlashScreen current = model.flashScreen;
        if (current instanceof FlashScreen.Extension) {
            FlashScreen.Extension extension = (FlashScreen.Extension) current;
            model.extensions.put(extension.getTemplateId(), extension);
        } else if (current instanceof FlashScreen.Material) {
            model.lastMaterial = (FlashScreen.Material) current;
        }
        FlashScreen.Material template = fragment.templatesAdapter.getItem(position);
        FlashScreen next;
        if (template == null || template.getTemplateEditId() == null) {
            next = model.lastMaterial != null ? model.lastMaterial : current.materialize();
        } else {
            int templateId = template.getTemplateEditId();
            FlashScreen.Extension kept = model.extensions.get(templateId);
            next = kept != null ? kept : new FlashScreen.Extension(templateId, fragment.getTemplates(), null, null, null,
                    null, null, null, null, null, null);
        }
        fragment.selectedTemplatePosition = position;
        model.setScreen(next);
        fragment.invalidateMenu();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
