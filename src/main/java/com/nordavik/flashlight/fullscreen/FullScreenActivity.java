package com.nordavik.flashlight.fullscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.FullScreenMode;
import com.nordavik.flashlight.service.model.GotIt;
import com.nordavik.flashlight.service.model.SPenKeyCode;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockPreset;

import unnamed.BaseActivity;
import unnamed.FlashUtils;
import unnamed.FullScreenFragment;
import unnamed.FullScreenHost;
import unnamed.ScreenLongClickListener;
import unnamed.ScreenTouchListener;
import unnamed.SnackbarHelper;

/**
 * Shows one mode page full screen (started by FlashUtils.createIntent). Its controls hide after
 * a while without input and on a tap off the page's cells; a tap brings them back. The lock
 * hides them and keeps taps from showing them until a long press. The "exitFullScreen"
 * broadcast, sent when the light is turned off from here, closes it.
 */
public final class FullScreenActivity extends BaseActivity implements FullScreenHost {
    public static final int DEFAULT_MODE = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Taps off the cells leave the controls hidden while this is set. */
    public boolean lockFullScreen;
    public boolean isUiVisible = true;
    /** The page shows controls that may hide by themselves. */
    public boolean isAutoHideEnabled;
    /** The controls hide after the page's delay without input. */
    public boolean inactivityHideEnabled = true;
    public boolean hideScheduled;
    /** Set by a long press, so the next UI toggle may undo the lock. */
    public boolean hasPendingChange;
    public Toolbar toolbar;

    private final Runnable hideTask = () -> {
        hideScheduled = false;
        hideUi(300);
    };

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(view -> onToolbarClicked());
        View root = findViewById(R.id.fullScreenRoot);
        root.setOnLongClickListener(new ScreenLongClickListener(this, (byte) 5));
        root.setOnTouchListener(new ScreenTouchListener(this, (byte) 5));
        Intent intent = getIntent();
        Shortcut shortcut = Shortcut.Companion.getShortcut(intent.getAction());
        if (savedInstanceState == null && shortcut != null) {
            // A launcher shortcut names only its action: it sends its toggle as the drawer does.
            // The service opens an interim one full screen itself; the others show here.
            startService(shortcut.getToggleIntent(this, shortcut.getInterim() ? FlashType.Shadow : null, true, false));
            if (shortcut.getInterim()) {
                finish();
                return;
            }
            StockPreset preset = shortcut.getStockPreset();
            intent = FlashUtils.createIntent(this, FlashUtils.getPrimaryFlashType(), preset.getActivatedType(),
                    preset.getFlash(), preset.getScreen(), null, false, preset);
            setIntent(intent);
        }
        int mode = intent.getIntExtra("fullScreenMode", -1);
        if (savedInstanceState == null) {
            // With the auto lock the page opens locked, its controls hidden.
            lockFullScreen = mode == FullScreenMode.AutoLock.ordinal();
            FlashType flashType = FlashType.getEntries().get(intent.getIntExtra("flashType", 0));
            ActivatedType activatedType = ActivatedType.getEntries().get(intent.getIntExtra("activatedType", 0));
            Fragment page = activatedType.newFullScreenFragment(flashType, intent.getBooleanExtra("flash", false),
                    intent.getBooleanExtra("screen", false), intent);
            replaceFragment(page, "homeFragment", false);
        } else {
            lockFullScreen = savedInstanceState.getBoolean("lockFullScreen");
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("exitFullScreen"));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (lockFullScreen) {
            lockAndHideUi(true);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.full_screen_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("lockFullScreen", lockFullScreen);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final FullScreenFragment currentFullScreenFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("homeFragment");
        return fragment instanceof FullScreenFragment ? (FullScreenFragment) fragment : null;
    }

    public final void showUi(long delayMs) {
        cancelInactivityHide();
        isUiVisible = true;
        toolbar.animate().alpha(1f).setDuration(delayMs).withStartAction(() -> toolbar.setVisibility(View.VISIBLE));
        FullScreenFragment page = currentFullScreenFragment();
        if (page != null) {
            page.setFullScreenVisible(true);
        }
        updateSystemUi();
        updateAutoHide(this);
    }

    public final void hideUi(long delayMs) {
        cancelInactivityHide();
        isUiVisible = false;
        toolbar.animate().alpha(0f).setDuration(delayMs).withEndAction(() -> toolbar.setVisibility(View.GONE));
        FullScreenFragment page = currentFullScreenFragment();
        if (page != null) {
            page.setFullScreenVisible(false);
        }
        updateSystemUi();
    }

    /** Locks the page (or unlocks it) and hides its controls; the first lock explains the way out. */
    public final void lockAndHideUi(boolean lock) {
        lockFullScreen = lock;
        hideUi(300);
        if (lock && !GotIt.LockFullScreen.getSetting().getValue()) {
            new SnackbarHelper(GotIt.LockFullScreen.getMsgRes(), null, GotIt.LockFullScreen, 2).showInActivity(this, -2);
        }
    }

    /**
     * A long press on a locked page unlocks it and shows its controls; otherwise the controls
     * switch between shown and hidden.
     */
    public final void handleUiToggle() {
        if (lockFullScreen) {
            if (!hasPendingChange) {
                return;
            }
            lockFullScreen = false;
            showUi(300);
            return;
        }
        if (isUiVisible) {
            hideUi(300);
        } else {
            showUi(300);
        }
    }

    /** System bars are shown with the controls and hidden with them. */
    public final void updateSystemUi() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (isUiVisible) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    public final void scheduleHideUi(long delayMs) {
        cancelInactivityHide();
        hideScheduled = true;
        handler.postDelayed(hideTask, delayMs);
    }

    public final void cancelInactivityHide() {
        hideScheduled = false;
        handler.removeCallbacks(hideTask);
    }

    /** Input restarts the wait before the controls hide. */
    public final void resetInactivityTimer() {
        if (hideScheduled) {
            updateAutoHide(this);
        }
    }

    /** While the page shows its fine-tune controls, they stay; else they hide after the delay. */
    public final void setAutoHideVisible(boolean visible) {
        isAutoHideEnabled = !visible;
        updateAutoHide(this);
    }

    /** The controls hide after the page's delay while they show and may hide; else nothing is pending. */
    public static void updateAutoHide(FullScreenActivity activity) {
        FullScreenFragment page = activity.currentFullScreenFragment();
        if (activity.isAutoHideEnabled && activity.inactivityHideEnabled && activity.isUiVisible && page != null) {
            activity.scheduleHideUi(page.getDefaultSleepTime());
        } else {
            activity.cancelInactivityHide();
        }
    }

    public final void onHostPaused() {
        cancelInactivityHide();
    }

    public final void onHostShow() {
        showUi(0);
    }

    public final void onHostHide() {
        hideUi(0);
    }

    /** A tap on the page shows its controls unless it is locked. */
    public final void onHostTap() {
        if (!lockFullScreen && !isUiVisible) {
            showUi(300);
        } else {
            resetInactivityTimer();
        }
    }

    public final void onToolbarClicked() {
        resetInactivityTimer();
    }

    /** The S Pen's previous and next buttons reach the page as the main screen sends them. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == SPenKeyCode.PREVIOUS || keyCode == SPenKeyCode.NEXT) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SPenRemoteAction").putExtra("keyCode", keyCode));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
