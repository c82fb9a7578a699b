/*
 * Installs a clipping outline provider on the navigation view at construction, passing itself with
 * mode byte 1.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

public final class NavigationOutlineProvider extends NavOutlineClipper {
    public NavigationOutlineProvider(NavigationView navigationView) {
        setupOutlineProvider(navigationView);
    }

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(new ClipOutlineProvider(this, (byte) 1));
    }
}
