/*
 * Reacts to values collected from a flow by calling back into a BaseMainActivity. A favorite
 * request applies a widget preset only when the favorite has an id and its apply flag is TRUE. A
 * settings key triggers a settings refresh. A favorite event shows an undo snackbar after a delete
 * and applies the favorite when its apply flag is TRUE. All of this work runs synchronously inside
 * emit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.Favorite;

/**
 * Collector whose behaviour is chosen by kind: 0 handles a FavoriteEvent, 1 a BaseKey, any other
 * value a FavoriteRequest. Every branch returns Unit.INSTANCE.
 */
public final class FavoriteActionHandler implements FlowCollector {
    public final byte kind;
    public final BaseMainActivity fragment;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte kind = this.kind;
        BaseMainActivity activity = this.fragment;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            default:
                // Any kind other than 0 or 1 lands here, so the value must be a FavoriteRequest or
                // the cast throws ClassCastException.
                FavoriteRequest request = (FavoriteRequest) value;
                int initialState = BaseMainActivity.INITIAL_STATE;
                Long id = request.favorite.getId();
                // A favorite without an id is skipped, and comparing with TRUE makes both a null
                // flag and FALSE count as not applying.
                if (id != null && Preconditions2.areEqual(request.apply, Boolean.TRUE)) {
                    activity.applyWidgetPreset(id.longValue());
                }
                break;

            case 1:
                BaseKey key = (BaseKey) value;
                // The key's contents are not read; any BaseKey value triggers the same refresh.
                activity.onSettingsUpdated();
                break;

            case 0:
                FavoriteEvent event = (FavoriteEvent) value;
                int eventInitialState = BaseMainActivity.INITIAL_STATE;
                Favorite favorite = event.favorite;
                FavoriteAction state = event.type;

                BaseMainActivity target = activity;
                // Only Delete has extra handling; every other action goes straight to the apply
                // check below.
                switch (state) {
                    case Delete:
                        // Offer an undo snackbar only while the deleted favorite is still held
                        if (((Favorite) target.getFavoritesModel().deletedFavorite.value) != null) {
                            target.closeDrawer();
                            SnackbarHelper snackbar = new SnackbarHelper(Integer.valueOf(R.string.info_favorite_deleted), Integer.valueOf(R.string.action_undo), null, 4);
                            View contentView = target.requireViewById(R.id.content);
                            SnackbarHelper.showSnackbar(snackbar, target, contentView, 0, null, new TaskRunner(target, (byte) 3), 8);
                        }
                        break;
                    default:
                        break;
                }

                // This check runs for every action type, including Delete, so a deleted favorite
                // is still applied when its flag is TRUE.
                if (Preconditions2.areEqual(event.apply, Boolean.TRUE)) {
                    target.applyFavorite(favorite);
                }
                break;
        }
        // Unit.INSTANCE is returned for all kinds, so emit completes without suspending.
        return unit;
    }

    public FavoriteActionHandler(BaseMainActivity activity, byte kind) {
        this.kind = kind;
        this.fragment = activity;
    }
}
