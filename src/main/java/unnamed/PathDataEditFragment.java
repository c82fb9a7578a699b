/*
 * Edits the path data string of the selected cell's path shape, either typed into an EditText or
 * read from a picked JSON or plain-text file. bindCellKey fills the field from the cell's own
 * layer, while buildEditState supplies the text, its hash and a hint from the base layer. A
 * ModelState view model holds the file read's job and result; the menu shows an open action while
 * idle and a stop action while reading, and the other shape-info hooks hand their work to the
 * ColorEditView.
 */
package unnamed;

import kotlinx.coroutines.Job;

import kotlin.Triple;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;

import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

public final class PathDataEditFragment extends ShapeInfoEditMenu {
    public static final int DEFAULT_POSITION;
    /**
     * Set in onCreateView: b holds the EditText, c the error message TextView and e the toolbar;
     * the null branches that read it end in an exception.
     */
    public CornerRadiusBinding binding;
    /**
     * Created in onCreate through ViewModelProvider, so the read job and readResult outlive a
     * configuration change of this fragment.
     */
    public ModelState readUriModel;
    public ActivityResultLauncher openFileLauncher;
    /**
     * Cleared before each file pick and by clearReadUri.
     */
    public String pendingUri;
    public final LazyValue textHelper;
    public final DispatchingTextWatcher textWatcher;
    /** textHelper under the name the read's result reads it by: the longest path data taken. */
    public final LazyValue maxPathDataLength;

    static {
        DEFAULT_POSITION = 0;
    }

    public PathDataEditFragment() {
        ByteConfig config = new ByteConfig((byte) 12);
        this.textHelper = new LazyValue(config);
        this.maxPathDataLength = this.textHelper;
        // Kind 7 watcher, attached in onViewStateRestored.
        this.textWatcher = new DispatchingTextWatcher(this, (byte) 7);
    }

    @Override
    public final Integer getMenuResId() {
        return Integer.valueOf(com.nordavik.flashlight.R.menu.menu_flash_screen_edit_detail_shape_path_data);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        menu.getClass();
        super.onPrepareMenu(menu);
        ModelState model = this.readUriModel;
        // readUriModel is created in onCreate, so reaching here earlier throws.
        if (model == null) {
            Preconditions2.G("readUriModel");
            throw null;
        }
        // Open and stop are never visible together: open while idle, stop only while a read runs.
        boolean reading = model.isReading();
        MenuHelper.setVisibleWithCallback(menu, com.nordavik.flashlight.R.id.action_file_open, !reading, null);
        MenuHelper.setVisibleWithCallback(menu, com.nordavik.flashlight.R.id.action_stop, reading, null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Triple state;
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == com.nordavik.flashlight.R.id.action_paste_hint) {
            // Pastes the hint (base layer path data or the built-in default) into the field; when
            // the cell's layer holds a non-path shape, buildEditState returns null and nothing is
            // pasted, yet the click is still consumed.
            FlashScreenCellKey cellKey = getCellKey();
            state = buildEditState(cellKey);
            if (state != null) {
                String str = (String) state.getThird();
                EditText editText = getEditText();
                editText.setText(str);
            }
            return true;
        }
        if (itemId == com.nordavik.flashlight.R.id.action_file_open) {
            this.pendingUri = null;
            ActivityResultLauncher launcher = this.openFileLauncher;
            if (launcher != null) {
                // OpenDocument shows documents of either MIME type; the chosen Uri goes to the
                // callback registered in onCreate.
                launcher.launch(new String[]{"application/json", "text/plain"});
                return true;
            }
            Preconditions2.G("mOpenFileLauncher");
            throw null;
        }
        // Ids other than paste hint, open and stop fall to the superclass.
        if (itemId != com.nordavik.flashlight.R.id.action_stop) {
            return super.onMenuItemSelected(menuItem);
        }
        ModelState model = this.readUriModel;
        if (model == null) {
            Preconditions2.G("readUriModel");
            throw null;
        }
        // Stop cancels any running read and forgets its job; with no job it only clears the field
        // and consumes the click.
        Job taskHandle = model.readJob;
        if (taskHandle != null) {
            taskHandle.cancel(null);
        }
        model.readJob = null;
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.readUriModel = new ViewModelProvider(this).get(ModelState.class);
        ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
        // Registration sits in onCreate because AndroidX rejects registerForActivityResult once
        // the fragment is past its creation.
        this.openFileLauncher = registerForActivityResult(contract, new ItemTouchCallback(this, (byte) 15));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View viewInflate = layoutInflater.inflate(com.nordavik.flashlight.R.layout.flash_screen_edit_detail_shape_path_attr_data_fragment, (ViewGroup) null, false);
        // i tracks the id being looked up, so the error below names the first missing view.
        int i = com.nordavik.flashlight.R.id.editText;
        EditText editText = (EditText) ViewBindings.findChildViewById(viewInflate, com.nordavik.flashlight.R.id.editText);
        if (editText != null) {
            i = com.nordavik.flashlight.R.id.errorMsg;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, com.nordavik.flashlight.R.id.errorMsg);
            if (textView != null) {
                i = com.nordavik.flashlight.R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, com.nordavik.flashlight.R.id.progressBar);
                if (progressBar != null) {
                    i = com.nordavik.flashlight.R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, com.nordavik.flashlight.R.id.toolbar);
                    if (toolbar != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                        this.binding = new CornerRadiusBinding(constraintLayout, editText, textView, progressBar, toolbar, (byte) 16);
                        constraintLayout.getClass();
                        CornerRadiusBinding cornerRadiusBinding = this.binding;
                        if (cornerRadiusBinding == null) {
                            Preconditions2.G("binding");
                            throw null;
                        }
                        Toolbar toolbar2 = (Toolbar) cornerRadiusBinding.e;
                        this.toolbar = toolbar2;
                        TextView textView2 = (TextView) cornerRadiusBinding.c;
                        // Lets a long error message scroll inside errorMsg.
                        textView2.setMovementMethod(new ScrollingMovementMethod());
                        return constraintLayout;
                    }
                }
            }
        }
        // On a missing view, ErrorLog.q receives the resource name and onCreateView returns null.
        ErrorLog.q("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void bindCellKey(FlashScreenCellKey screenCellKey) {
        screenCellKey.getClass();
        // The Triple holds the hash of the layer's own path data (0 when absent), that path data
        // or null, and the hint; the hint is set even when the text is kept.
        Triple state = buildEditState(screenCellKey);
        if (state != null) {
            Integer hash = (Integer) state.getFirst();
            String str = (String) state.getSecond();
            String str2 = (String) state.getThird();
            getEditText().setHint(str2);
            EditText editText = getEditText();
            if (str == null) {
                str = "";
            }
            Object tag = editText.getTag();
            ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
            // The tag is read only when it is a ValueTag; any other tag counts as none, leaving
            // both hashes null.
            Object obj = cornerRadiusTag != null ? cornerRadiusTag.originalHash : null;
            Number number = cornerRadiusTag != null ? cornerRadiusTag.currentHash : null;
            // Only replace the text when it does not already reflect this path data
            if (!Preconditions2.l(obj, hash) && !Preconditions2.l(number, hash)
                    && (cornerRadiusTag != null || str.length() != 0 || !Preconditions2.l(hash, 0))) {
                // With no tag and empty path data the text is also left alone unless
                // Preconditions2.l(hash, 0) is false; an empty string hashes to 0 just as absent
                // data does, so both reach that test. The new tag stores the hash as both original
                // and current hash.
                editText.setTag(new ValueTag(hash, hash, str));
                editText.setText(str);
                EditTextValidator.P(editText);
            }
        }
    }

    @Override
    public final boolean hasShapeInfoOverride() {
        return getColorEditView().getHasShapePathAttrPathDataOverride();
    }

    @Override
    public final void selectInfoOverrides() {
        getColorEditView().selectPathDataOverrideCells();
    }

    @Override
    public final boolean canSwapShapeInfos() {
        return getColorEditView().getCanSwapPathAttrPathData();
    }

    @Override
    public final void swapInfos() {
        getColorEditView().swapSelectedPathData();
    }

    @Override
    public final boolean canClearInfo() {
        return getColorEditView().getCanClearShapePathAttrPathData();
    }

    @Override
    public final void clearInfo() {
        // The read result is dropped first (kept if a read is still running), then the selected
        // cells' path data is cleared.
        clearReadUri();
        getColorEditView().clearSelectedShapePathData();
    }

    @Override
    public final void selectInfoCells() {
        ColorEditView colorEditView = getColorEditView();
        // Takes the effective shape attribute, unlike buildEditState's per-layer lookup; when it
        // is not a PathAttr, ColorEditCallback gets null path data.
        FlashScreenCellShapeAttr effectiveShapeAttr = getFlashLayer().getEffectiveShapeAttr(getCellKey());
        FlashScreenCellShapeAttr.PathAttr pathAttr = effectiveShapeAttr instanceof FlashScreenCellShapeAttr.PathAttr ? (FlashScreenCellShapeAttr.PathAttr) effectiveShapeAttr : null;
        colorEditView.selectCells(new ColorEditCallback(pathAttr != null ? pathAttr.getPathData() : null, colorEditView, (byte) 1));
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Attached after the view hierarchy state has been restored, so restored text is not
        // reported to textWatcher.
        getEditText().addTextChangedListener(this.textWatcher);
    }

    @Override
    public final void startCollectors() {
        super.startCollectors();
        // Collectors of kinds 1 and 3 go to CoroutineLauncher.z with the scope from
        // getViewLifecycleOwner, not the fragment itself.
        CoroutineLauncher.z(LifecycleScope.q(getViewLifecycleOwner()), null, new PathDataEditCollector(this, null, (byte) 1), 3);
        CoroutineLauncher.z(LifecycleScope.q(getViewLifecycleOwner()), null, new PathDataEditCollector(this, null, (byte) 3), 3);
    }

    @Override
    public final void refreshContent() {
    }

    public final void clearReadUri() {
        this.pendingUri = null;
        ModelState model = this.readUriModel;
        if (model == null) {
            Preconditions2.G("readUriModel");
            throw null;
        }
        // While a read runs, readResult is left untouched; only an idle model has it set to null.
        if (model.isReading()) {
            return;
        }
        model.readResult.setValue(null);
    }

    public final EditText getEditText() {
        CornerRadiusBinding cornerRadiusBinding = this.binding;
        if (cornerRadiusBinding != null) {
            return (EditText) cornerRadiusBinding.b;
        }
        Preconditions2.G("binding");
        throw null;
    }

    public final Triple buildEditState(FlashScreenCellKey key) {
        String pathData;
        FlashScreenCellShapeAttr shapeAttrAtLayer = getFlashLayer().getShapeAttrAtLayer(key);
        // A non-path attribute on the layer itself gives null; no attribute at all continues with
        // null path data.
        FlashScreenCellShapeAttr.PathAttr pathAttr = shapeAttrAtLayer instanceof FlashScreenCellShapeAttr.PathAttr ? (FlashScreenCellShapeAttr.PathAttr) shapeAttrAtLayer : null;
        if (pathAttr != null) {
            pathData = pathAttr.getPathData();
        } else {
            if (shapeAttrAtLayer != null) {
                return null;
            }
            pathData = null;
        }
        FlashLayer baseLayer = getFlashLayer().getBaseLayer();
        FlashScreenCellShapeAttr shapeAttrAtLayer2 = baseLayer != null ? baseLayer.getShapeAttrAtLayer(key) : null;
        FlashScreenCellShapeAttr.PathAttr pathAttr2 = shapeAttrAtLayer2 instanceof FlashScreenCellShapeAttr.PathAttr ? (FlashScreenCellShapeAttr.PathAttr) shapeAttrAtLayer2 : null;
        String pathData2 = pathAttr2 != null ? pathAttr2.getPathData() : null;
        // The hint falls back to a built-in path when the base layer is absent or has no path
        // data.
        if (pathData2 == null) {
            pathData2 = "M50,0 25,100 h50 z";
        }
        // Example: no attribute on either layer gives (0, null, "M50,0 25,100 h50 z").
        return new Triple(Integer.valueOf(pathData != null ? pathData.hashCode() : 0), pathData, pathData2);
    }

    public final void updateErrorMessage(String errorMsg) {
        // i is 1 for a null or empty message and 0 otherwise.
        int i = (errorMsg == null || errorMsg.length() == 0) ? 1 : 0;
        CornerRadiusBinding cornerRadiusBinding = this.binding;
        if (cornerRadiusBinding == null) {
            Preconditions2.G("binding");
            throw null;
        }
        TextView textView = (TextView) cornerRadiusBinding.c;
        // An empty message clears the text and hides the view as INVISIBLE (4), so it keeps its
        // layout space; any other message is shown with VISIBLE (0).
        if (i != 0) {
            errorMsg = null;
        }
        textView.setText(errorMsg);
        CornerRadiusBinding cornerRadiusBinding2 = this.binding;
        if (cornerRadiusBinding2 == null) {
            Preconditions2.G("binding");
            throw null;
        }
        ((TextView) cornerRadiusBinding2.c).setVisibility(i != 0 ? 4 : 0);
    }

    /** The picked file (ItemTouchCallback 15) is read into the path data. */
    public final void readPathData(Uri uri) {
        ModelState model = this.readUriModel;
        // The length limit comes from maxPathDataLength's lazy value, widened to long;
        // updateActions runs once read has been called.
        model.read(requireContext(), uri, ((Number) maxPathDataLength.getValue()).longValue());
        updateActions();
    }
}
