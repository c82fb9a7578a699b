package unnamed;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nordavik.flashlight.R;

/**
 * The main activity's drawer toggle: androidx's ActionBarDrawerToggle with the app's open and
 * close descriptions.
 */
public final class CustomDrawerToggle extends ActionBarDrawerToggle {
    public CustomDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.string.drawer_open, R.string.close);
    }
}
