package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * An activity that opens editor pages over its current page (back returns to it) and shows
 * messages in a bar that an editor may dismiss. Its popups are kept by ReceiverRecord.
 */
public abstract class ColorLayerEditor extends BaseActivity {
    public Snackbar messageBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back on the first page, its title comes back.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                showTitle();
            }
        });
    }

    /** Opens the page over the current one, titled by titleRes when given, else by title. */
    public void showScreen(Fragment fragment, Integer titleRes, CharSequence title) {
        replaceFragment(fragment, null, true);
        ActionBar bar = actionBar();
        if (bar != null) {
            if (titleRes != null) {
                bar.setTitle(titleRes);
            } else {
                bar.setTitle(title);
            }
        }
    }

    public final void openFragment(Fragment fragment, Integer titleRes, CharSequence title) {
        showScreen(fragment, titleRes, title);
    }

    public static void showFragment(ColorLayerEditor editor, Fragment fragment, int titleRes) {
        editor.showScreen(fragment, titleRes, null);
    }
}
