package unnamed;

import com.nordavik.flashlight.service.model.Favorite;

/**
 * A change to a favorite, for the main screen: a delete offers undo, and the favorite is applied
 * when apply is TRUE.
 */
public final class FavoriteEvent {
    public final Favorite favorite;
    public final FavoriteAction type;
    public final Boolean apply;

    public FavoriteEvent(Favorite favorite, FavoriteAction type, Boolean apply) {
        this.favorite = favorite;
        this.type = type;
        this.apply = apply;
    }
}
