package unnamed;

/** The slide editor as its layers strip and its dialogs see it. */
public interface LayersAdapterListener extends StateCallback, MenuListener, LayerEditHost {
}
