package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nordavik.flashlight.service.model.FlashType;

/**
 * The main activity's base: the pager of light sources in R.id.content, a title card in the
 * toolbar kept in step with the back stack, and the app's repositories.
 */
public abstract class NavigationActivity extends BaseMainActivity implements FragmentManager.OnBackStackChangedListener, FlashTypeSource {
    public ActivatedRepository activatedRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    public abstract CardView getTitleCard();

    /** Shows the active item's name in the title card. */
    public abstract void updateTitle();

    @Override
    public CardView getCardView() {
        return getTitleCard();
    }

    @Override
    public Intent getCustomIntent() {
        return null;
    }

    @Override
    public boolean isPreviewMode() {
        return false;
    }

    @Override
    public void refreshUi() {
        updateTitle();
        super.refreshUi();
    }

    /** The title follows the state of the flash service shown. */
    @Override
    public void updateState(FlashService state) {
        updateTitle();
    }

    public final FlashTypePagerFragment currentPagerFragment() {
        Fragment fragment = currentFragment();
        return fragment instanceof FlashTypePagerFragment ? (FlashTypePagerFragment) fragment : null;
    }

    @Override
    public FlashType getFlashType() {
        FlashTypePagerFragment pager = currentPagerFragment();
        FlashTypeFragment page = pager != null ? pager.currentFlashFragment() : null;
        return page != null ? page.getFlashType() : null;
    }
}
