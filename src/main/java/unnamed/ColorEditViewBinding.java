package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.colorview.ColorEditView;

/** The slide editor's canvas and the layer list beside it. */
public final class ColorEditViewBinding {
    public final ColorEditView colorEditView;
    public final RecyclerView layersRecycler;

    public ColorEditViewBinding(ColorEditView colorEditView, RecyclerView layersRecycler) {
        this.colorEditView = colorEditView;
        this.layersRecycler = layersRecycler;
    }
}
