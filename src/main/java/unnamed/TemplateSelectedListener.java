/*
 * Handles template picks in the screen editor's spinner by swapping the fragment's current screen
 * for the one tied to the chosen template. Before the swap, the current screen is kept in the
 * fragment's model: a Material screen in model.j, and an Extension in model.k under its template
 * id. Switching back therefore restores earlier edits. Once the model has the new screen, the
 * layers adapter, any open action mode and the fragment's h1 are refreshed in that order.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;

import com.nordavik.flashlight.service.model.FlashScreen;

import java.util.Objects;

public final class TemplateSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FlashScreenEditFragment3 fragment;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public TemplateSelectedListener(FlashScreenEditFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Picking the position already selected does nothing, so the current screen is neither
        // stored again nor replaced.
        if (position == this.fragment.selectedTemplatePosition) {
            return;
        }
        this.fragment.selectedTemplatePosition = position;
        TemplatesAdapter templatesAdapter = this.fragment.templatesAdapter;
        if (templatesAdapter == null) {
            Preconditions2.G("templatesAdapter");
            throw null;
        }
        // The item may be null; that case selects the Material screen stored in model.j.
        FlashScreen.Material materialItem = templatesAdapter.getItem(position);
        FlashScreen currentScreen = this.fragment.getFlashScreen();
        if (currentScreen instanceof FlashScreen.Material) {
            AttrHolder model = this.fragment.model;
            if (model == null) {
                Preconditions2.G("model");
                throw null;
            }
            model.j = (FlashScreen.Material) currentScreen;
        } else if (currentScreen instanceof FlashScreen.Extension) {
            AttrHolder model = this.fragment.model;
            if (model == null) {
                Preconditions2.G("model");
                throw null;
            }
            model.k.put(((FlashScreen.Extension) currentScreen).getTemplateId(), (FlashScreen.Extension) currentScreen);
        }
        FlashScreenEditFragment3 editFragment = this.fragment;
        FlashScreen selectedScreen;
        if (materialItem == null) {
            AttrHolder model = editFragment.model;
            if (model == null) {
                Preconditions2.G("model");
                throw null;
            }
            selectedScreen = model.j;
        } else {
            Integer templateEditId = materialItem.getTemplateEditId();
            int intValue = templateEditId.intValue();
            AttrHolder model = editFragment.model;
            if (model == null) {
                Preconditions2.G("model");
                throw null;
            }
            // Reuses an Extension stored for this template id, so its earlier edits return.
            // Otherwise a new one is built from the id and the fragment's templates, which must
            // not be null, with the other arguments as shown.
            FlashScreen.Extension extension = model.k.get(templateEditId);
            if (extension == null) {
                extension = new FlashScreen.Extension(intValue, Objects.requireNonNull(this.fragment.getTemplates()), null, null, null, null, null, null, null, null, null, 2044, null);
            }
            selectedScreen = extension;
        }
        AttrHolder model = this.fragment.model;
        if (model == null) {
            Preconditions2.G("model");
            throw null;
        }
        // Runs after the outgoing screen is stored, so storing never sees the incoming screen.
        model.n(selectedScreen);
        AdapterUpdater layersAdapter = editFragment.layersAdapter;
        if (layersAdapter == null) {
            Preconditions2.G("layersAdapter");
            throw null;
        }
        layersAdapter.d();
        ActionMode actionMode = editFragment.actionMode;
        // invalidate is only called while an action mode is set.
        if (actionMode != null) {
            actionMode.invalidate();
        }
        this.fragment.h1();
    }
}
