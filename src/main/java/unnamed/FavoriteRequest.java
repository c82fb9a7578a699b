package unnamed;

import com.nordavik.flashlight.service.model.Preset;

/** A widget preset just saved, for the main screen: it is applied when apply is TRUE. */
public final class FavoriteRequest {
    public final Preset favorite;
    public final Boolean apply;

    public FavoriteRequest(Preset favorite, Boolean apply) {
        this.favorite = favorite;
        this.apply = apply;
    }
}
