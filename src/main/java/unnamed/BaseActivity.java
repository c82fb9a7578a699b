package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashType;

/**
 * Base of the app's activities: one page fragment in R.id.content, a title kept across
 * recreation, and the start intent handed to onHandleIntent on a fresh start.
 */
public abstract class BaseActivity extends ReceiverRecord {
    public int titleRes;
    public CharSequence titleText;
    public SnackbarHelper mGotItDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = getContentLayout();
        if (layout != 0) {
            setContentView(layout);
            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState != null) {
            titleRes = savedInstanceState.getInt("titleRes");
            titleText = savedInstanceState.getCharSequence("titleText");
        } else {
            onHandleIntent(getIntent());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showTitle();
    }

    /** Puts the activity's own title (the first page's) on the toolbar. */
    public final void showTitle() {
        ActionBar bar = getSupportActionBar();
        if (bar != null && titleRes != 0) {
            bar.setTitle(titleRes);
        } else if (bar != null && titleText != null) {
            bar.setTitle(titleText);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("titleRes", titleRes);
        outState.putCharSequence("titleText", titleText);
    }

    /** The layout with the toolbar and R.id.content, or 0 where the activity sets up its own. */
    protected int getContentLayout() {
        return R.layout.secondary_activity;
    }

    /** Shows the page the start intent asks for; the main activity builds its own. */
    public void onHandleIntent(Intent intent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final ActionBar actionBar() {
        return getSupportActionBar();
    }

    public final Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public final void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /** The light source shown, or null where the activity shows none. */
    public FlashType getFlashType() {
        return null;
    }
}
