package unnamed;

/** The slide editor's layers strip, under the name the editor holds it by. */
public final class LayersAdapter extends LayerEditController {
    public LayersAdapter(AttrHolder attrs, FlashScreenEditFragment3 host) {
        super(attrs, host);
    }
}
