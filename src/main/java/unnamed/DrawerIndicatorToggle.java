/*
 * Keeps a drawer's navigation indicator in step with the drawer. Each drawer callback sends a
 * progress from 0 to 1 into the IndicatorDrawable, and at the open and closed ends it also
 * switches the content description between the close and drawer_open strings while
 * indicatorEnabled is true. syncState reads the current state of the Gravity.START (8388611)
 * drawer and, in the shown code, is the only caller that installs the indicator as the navigation
 * icon through setActionBarIcon. That method logs a warning once when no navigation button exists
 * or the home-as-up display bit is off.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.MainActivity;

public final class DrawerIndicatorToggle implements DrawerListener {
    public final DrawerLayout drawerLayout;
    public final IndicatorDrawable indicator;
    public Drawable upIndicator;
    public boolean indicatorEnabled = true;
    public final FavoriteInserter actionBarHelper;
    /**
     * Set only after the warning is logged, so the check runs on every call until it fails once,
     * and then never again.
     */
    public boolean warned = false;

    public DrawerIndicatorToggle(MainActivity mainActivity, DrawerLayout drawerLayout) {
        ScreenHost screenHost = (ScreenHost) mainActivity.getDelegate();
        this.actionBarHelper = new FavoriteInserter(screenHost, (byte) 6);
        this.drawerLayout = drawerLayout;
        this.indicator = new IndicatorDrawable(((ScreenHost) this.actionBarHelper.host).getThemeContext());
        this.upIndicator = this.actionBarHelper.getIndicatorDrawable();
    }

    public final void setActionBarIcon(Drawable drawable, int i) {
        if (!this.warned) {
            ScreenHost screenHost = (ScreenHost) this.actionBarHelper.host;
            screenHost.ensureActionBar();
            SnackbarHost snackbarHost = screenHost.navigationButton;
            // bit 4 is the "home as up" display option
            if (snackbarHost == null || (snackbarHost.getDisplayOptions() & 4) == 0) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                this.warned = true;
            }
        }
        ScreenHost screenHost2 = (ScreenHost) this.actionBarHelper.host;
        screenHost2.ensureActionBar();
        SnackbarHost snackbarHost2 = screenHost2.navigationButton;
        // With no navigation button, the icon and description are silently not applied.
        if (snackbarHost2 != null) {
            snackbarHost2.setNavigationIcon(drawable);
            snackbarHost2.setNavigationContentDescription(i);
        }
    }

    /**
     * The flipped flag changes only at exactly 1.0 (set) or 0.0 (cleared), so it keeps its value
     * through intermediate slide values. For example, a slide to 0.3 leaves flipped unchanged and
     * only sets progress to 0.3; each change invalidates the drawable, and unchanged values do
     * not.
     */
    public final void setIndicatorProgress(float f) {
        IndicatorDrawable indicatorDrawable = this.indicator;
        if (f == 1.0f) {
            if (!indicatorDrawable.flipped) {
                indicatorDrawable.flipped = true;
                indicatorDrawable.invalidateSelf();
            }
        } else if (f == 0.0f && indicatorDrawable.flipped) {
            indicatorDrawable.flipped = false;
            indicatorDrawable.invalidateSelf();
        }
        if (indicatorDrawable.progress != f) {
            indicatorDrawable.progress = f;
            indicatorDrawable.invalidateSelf();
        }
    }

    @Override // unnamed.DrawerListener
    public final void onDrawerOpened(View view) {
        setIndicatorProgress(1.0f);
        if (this.indicatorEnabled) {
            this.actionBarHelper.setDescriptionRes(R.string.close);
        }
    }

    @Override // unnamed.DrawerListener
    public final void onDrawerSlide(View view, float f) {
        // Offsets outside 0..1 are clamped: -0.2 becomes 0.0, which also clears flipped, and 1.4
        // becomes 1.0, which sets it.
        setIndicatorProgress(Math.min(1.0f, Math.max(0.0f, f)));
    }

    @Override // unnamed.DrawerListener
    public final void onDrawerClosed(View view) {
        setIndicatorProgress(0.0f);
        if (this.indicatorEnabled) {
            this.actionBarHelper.setDescriptionRes(R.string.drawer_open);
        }
    }

    public final void syncState() {
        int i;
        View drawerView = this.drawerLayout.f(8388611);
        if (drawerView != null && DrawerLayout.m(drawerView)) {
            setIndicatorProgress(1.0f);
        } else {
            setIndicatorProgress(0.0f);
        }
        // The progress is set even when indicatorEnabled is false, but the icon and its
        // description are installed only when it is true.
        if (this.indicatorEnabled) {
            View startDrawer = this.drawerLayout.f(8388611);
            if (startDrawer != null && DrawerLayout.m(startDrawer)) {
                i = R.string.close;
            } else {
                i = R.string.drawer_open;
            }
            setActionBarIcon(this.indicator, i);
        }
    }
}
