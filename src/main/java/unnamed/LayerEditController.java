package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The slide editor's layers strip: one row per layer of the edited slide, the layer shown marked,
 * and a trailing row that adds a layer. A tap on a row shows that layer.
 */
public class LayerEditController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AttrHolder attrs;
    /** attrs under the names other handlers use. */
    public final AttrHolder attr;
    public final AttrHolder attrHolder;
    public final WeakReference<FlashScreenEditFragment3> hostRef;
    public final ActivatedRepository repo;
    /** The open row popup: its key is the row position; null when none is open (TaskRunner 5). */
    public MutableHolder activePopup;
    /** Takes the chosen item of a row's popup. */
    public final ItemTouchCallback menuListener = new ItemTouchCallback(this, (byte) 16);

    public LayerEditController(AttrHolder attrs, FlashScreenEditFragment3 host) {
        this.attrs = attrs;
        this.attr = attrs;
        this.attrHolder = attrs;
        this.hostRef = new WeakReference<>(host);
        this.repo = host.getRepo();
    }

    /** Layers are added or removed only on a plain slide; an extension has its template's. */
    public boolean isEditable() {
        return attrs.flashScreen instanceof FlashScreen.Material;
    }

    public boolean canShowPopup() {
        return isEnabled();
    }

    /** True while the editor that shows the strip is there. */
    public boolean isEnabled() {
        FlashScreenEditFragment3 host = hostRef.get();
        return host != null && host.getView() != null;
    }

    public FlashLayer findLayer(int position) {
        return getLayerAt(position);
    }

    public FlashLayer getLayerAt(int position) {
        List<Integer> layerIds = attrs.flashScreen.getLayerIds();
        return position >= 0 && position < layerIds.size() ? attrs.flashScreen.getLayer(layerIds.get(position)) : null;
    }

    @Override
    public int getItemCount() {
        return attrs.flashScreen.getLayerIds().size() + (isEditable() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < attrs.flashScreen.getLayerIds().size() ? ModeEnum.Detail.ordinal() : ModeEnum.Add.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ModeEnum.Add.ordinal()) {
            View view = inflater.inflate(R.layout.flash_screens_item_edit_item_add, parent, false);
            view.setOnClickListener(new ActionClickListener2(this, (byte) 6));
            return new AddItemHolder(view);
        }
        EditableLayerRow row = new EditableLayerRow(inflater.inflate(R.layout.flash_screen_edit_layer_item, parent, false));
        row.itemView.setOnClickListener(v -> {
            FlashLayer layer = getLayerAt(row.getAdapterPosition());
            if (layer != null) {
                attrs.setLayerIndex(layer.getLayerId());
            }
        });
        row.moreOptions.setOnClickListener(new LayerMenuClickListener(parent.getContext(), row, this, (byte) 0));
        return row;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EditableLayerRow)) {
            return;
        }
        EditableLayerRow row = (EditableLayerRow) holder;
        FlashLayer layer = getLayerAt(position);
        String label = layer.getEffectiveLabel();
        // Unlabelled layers show their number, counting from 1.
        row.labelView.setText(label != null ? label : NumberFormatter.format(position + 1));
        row.itemView.setActivated(layer.getLayerId() == attrs.layerIndex.getValue());
    }
}
