/*
 * Abstract base for the full-screen feature fragments. Most user actions first call
 * setFullScreenState(true) and then run the PowerFragment behavior, so each interaction reports
 * the full-screen view as active to the host. The host is reached through getFullScreenCallbacks,
 * which returns it only when the object from i0() implements FullScreenCallbacks. showFullScreen
 * and hideFullScreen change control visibility through setFullScreenVisible, which also ties a
 * screen wake lock to the hidden state: hiding acquires the lock and showing releases it.
 * Subclasses supply getActivatedType and may override onFullScreenToggled to react after each
 * visibility change.
 */
package com.nordavik.flashlight.fullscreen;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.ActivatedCallbacks;
import com.nordavik.flashlight.common.ControlSet;
import com.nordavik.flashlight.main.ActivatedFragment;
import com.nordavik.flashlight.main.FeatureActivity;
import com.nordavik.flashlight.main.PowerFragment;
import com.nordavik.flashlight.service.model.ActivatedType;

import java.util.Set;

import databinding.FullScreenBinding;

public abstract class FullScreenFragment extends PowerFragment {
    /**
     * Set in z1 from FullScreenBinding.inflate. setFullScreenVisible reads its control containers
     * under the e1() check.
     */
    private FullScreenBinding binding;
    /**
     * Read once from wasLedOnInState() in v1. When true, hiding the controls leaves the
     * permissionHelper prompt up instead of dismissing it.
     */
    protected boolean keepScreenOnAfterExit;
    /**
     * Non-null only while this fragment holds a lock. acquireWakeLock replaces it, releaseWakeLock
     * clears it, and refreshWakeLock treats null as nothing to refresh.
     */
    protected PowerManager.WakeLock wakeLock;

    @Override
    protected void updateScreenState(boolean isPowerOn) {
        // The power state is mirrored into the host's screen lock after the parent's handling.
        super.updateScreenState(isPowerOn);
        getFullScreenCallbacks().setScreenLock(isPowerOn);
    }

    @Override
    protected boolean getDefaultScreenState() {
        // Full-screen variants start with the screen state on.
        return true;
    }

    @Override
    protected ControlSet getDefaultSeekBarsType() {
        return getActivatedType().fullScreenDefaultSeekBarsType;
    }

    @Override
    protected String getSeekBarsTypeKey2() {
        return getActivatedType().getFullScreenSeekBarsTypeKey();
    }

    @Override
    protected Set<ActivatedFragment.ProgressUpdate> getProgressUpdates() {
        // The base has no progress updates, so this returns null. SoundFsFragment overrides this
        // and getProgressUpdateArray.
        return null;
    }

    @Override
    protected ActivatedFragment.ProgressUpdate[] getProgressUpdateArray() {
        return null;
    }

    @Override
    public void N1(Menu menu) {
        super.N1(menu);
        // Drops the remove-ads item from the menu the parent builds.
        menu.removeItem(R.id.action_remove_ads);
    }

    @Override
    public void onColorChanged(String key, int color) {
        setFullScreenState(true);
        super.onColorChanged(key, color);
    }

    protected FullScreenCallbacks getFullScreenCallbacks() {
        // Returns null when the object from i0() does not implement FullScreenCallbacks.
        // setFullScreenState checks for that null.
        if (i0() instanceof FullScreenCallbacks)
            return (FullScreenCallbacks)i0();
        return null;
    }

    @Override
    public void S1() {
        super.S1();
    }

    @Override
    public void T1() {
        super.T1();
        // Any held wake lock is released after the parent's T1, so a lock taken while the controls
        // were hidden does not outlast this step.
        releaseWakeLock();
    }

    @Override
    protected boolean isProgressUpdateEnabled() {
        return false;
    }

    @Override
    protected void refreshState(boolean canChangePowerState) {
        super.refreshState(canChangePowerState);
        updateTitle();
    }

    @Override
    public boolean navigateAfter(boolean longClick) {
        // Only a long click marks full screen active; a plain click just navigates.
        if (longClick)
            setFullScreenState(true);
        return super.navigateAfter(longClick);
    }

    @Override
    public boolean navigateBefore(boolean longClick) {
        if (longClick)
            setFullScreenState(true);
        return super.navigateBefore(longClick);
    }

    @Override
    protected void applyColor(int color) {
        setFullScreenState(true);
        super.applyColor(color);
    }

    @Override
    public boolean isLocked() {
        return getFullScreenCallbacks().isLocked();
    }

    @Override
    protected void onSwipeDown() {
        ((FullScreenActivity)i0()).handleSwipeDown();
    }

    @Override
    protected void onSwipeLeft() {
        ((FullScreenActivity)i0()).handleSwipeLeft();
    }

    @Override
    protected void onSwipeRight() {
        Activity activity = i0();
        // The swipe is forwarded only when the object from i0() is non-null and not finishing,
        // k1() is false and m1() is true. Otherwise it is ignored.
        if (   activity != null
            && !activity.isFinishing()
            && !k1()
            && m1()) {
            ((FullScreenActivity)activity).handleSwipeRight();
        }
    }

    @Override
    protected boolean canShowTop() {
        // The base never shows the top area. SoundFsFragment enables it for the SeekBars control
        // set.
        return false;
    }

    @Override
    public String getName() {
        return "Flash Screen";
    }

    @Override
    public void openAsFlashlight() {
        setFullScreenState(true);
        super.openAsFlashlight();
    }

    @Override
    public void openAsInterval() {
        setFullScreenState(true);
        super.openAsInterval();
    }

    @Override
    public void openAsScreenLight() {
        setFullScreenState(true);
        super.openAsScreenLight();
    }

    protected void acquireWakeLock() {
        // Any previous lock is released first, so this fragment holds at most one. The tag
        // includes the type name, for example "Strobe:fullScreen.Sound" for the sound type.
        releaseWakeLock();

        PowerManager powerManager = (PowerManager) w0().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "Strobe:fullScreen." + getActivatedType().name());

        // With no sleep value from getFullScreenSleep, the lock is held until it is released.
        // Otherwise it times out after that many milliseconds.
        Long sleep = getActivatedType().getFullScreenSleep();
        if(null == sleep){
            wakeLock.acquire();
        }else {
            wakeLock.acquire(sleep);
        }
    }

    @Override
    public void openAsSound() {
        setFullScreenState(true);
        super.openAsSound();
    }

    protected FeatureActivity getFeatureActivity() {
        // Null when the object from i0() is not a FeatureActivity, and updateTitle skips the title
        // update in that case.
        Object host = i0();
        if (host instanceof FeatureActivity)
            return (FeatureActivity)host;
        return null;
    }

    @Override
    protected void onActivatedItemInfoClicked() {
        setFullScreenState(true);
        super.onActivatedItemInfoClicked();
    }

    @Override
    protected void onClearColorsClicked() {
        setFullScreenState(true);
        super.onClearColorsClicked();
    }

    @Override
    public void onFlashlightClicked() {
        // Asks the host to toggle the flashlight with allowPreview true instead of toggling it
        // here.
        getFullScreenCallbacks().toggleFlashlight(true);
    }

    @Override
    public void onIntervalActivatedClicked() {
        getFullScreenCallbacks().onIntervalActivatedClicked();
    }

    /**
     * The host owns the lock state that this toggles and that isLocked reads back.
     */
    @OnClick
    protected void onLockFullscreenClicked() {
        getFullScreenCallbacks().onLockToggled();
    }

    @Override
    protected boolean onLongClickActivatedItemInfo() {
        setFullScreenState(true);
        return super.onLongClickActivatedItemInfo();
    }

    @Override
    protected boolean onLongClickNavigateColoreAfter() {
        setFullScreenState(true);
        return super.onLongClickNavigateColoreAfter();
    }

    @Override
    protected boolean onLongClickNavigateColoreBefore() {
        setFullScreenState(true);
        return super.onLongClickNavigateColoreBefore();
    }

    @Override
    protected boolean onLongClickScreenColorToggle() {
        setFullScreenState(true);
        return super.onLongClickScreenColorToggle();
    }

    @Override
    protected void onPowerToggleClicked() {
        setFullScreenState(true);
        super.onPowerToggleClicked();
    }

    @Override
    protected void onScreenCurrentColorClicked() {
        setFullScreenState(true);
        super.onScreenCurrentColorClicked();
    }

    @Override
    public void onScreenLightClicked() {
        getFullScreenCallbacks().onScreenLightClicked();
    }

    @Override
    protected void onScreenToggleClicked() {
        setFullScreenState(true);
        super.onScreenToggleClicked();
    }

    @Override
    public void onSoundActivatedClicked() {
        getFullScreenCallbacks().onSoundActivatedClicked();
    }

    @OnClick
    protected void onTurnOffAndExitClicked() {
        setFullScreenState(true);

        // A null intent means there is no bound service or the item is not a preset. In that case
        // a running power state is toggled off before the host finishes. Otherwise the service is
        // started with the intent and the host is not finished here.
        Intent serviceIntent = createServiceIntent();
        if (null == serviceIntent) {
            if (isPowerOn())
                onPowerToggleClicked();
            i0().finish();
        } else {
            i0().startService(serviceIntent);
        }
    }

    public String getCurrentTitle() {
        // Null until a service is bound. A preset shows its own display name, and anything else
        // shows the type's title resource string.
        if (null == activatedService)
            return null;

        if (getActivatedType().isPreset(activatedService))
            return activatedService.getPreset(getActivatedType()).getDisplayName();

        return W0(getActivatedType().getTitleRes());
    }

    public Intent createServiceIntent() {
        // Only a bound service with a preset item yields an intent. A null return sends
        // onTurnOffAndExitClicked down its local shutdown path.
        if (null == activatedService)
            return null;

        if (!getActivatedItem().isPreset())
            return null;

        return activatedService.createTurnOffIntent(true);
    }

    @Override
    protected void onSeekBarsTouchEnd() {
        // Full screen is reported active unless colors are being edited; while isEditingColors()
        // is true the host is told false.
        setFullScreenState(!isEditingColors());

        super.onSeekBarsTouchEnd();
    }

    public void hideFullScreen() {
        // onHideControls runs before the visibility change and wake-lock acquisition.
        onHideControls();
        setFullScreenVisible(false);
    }

    @Override
    protected void selectPreviousSeekBars() {
        setFullScreenState(!isEditingColors());

        super.selectPreviousSeekBars();
    }

    protected void onFullScreenToggled(boolean isVisible) {
    }

    @Override
    protected void selectNextSeekBars() {
        setFullScreenState(!isEditingColors());

        super.selectNextSeekBars();

        // After the parent advances, landing on Hidden hands off to the host's swipe-right
        // handling. This is the path onSwipeRight uses, but without its checks.
        if (seekBarsType == ControlSet.Hidden)
            ((FullScreenActivity)i0()).handleSwipeRight();
    }

    protected void refreshWakeLock() {
        // The lock is re-acquired only when one is already held, which restarts any timeout from
        // getFullScreenSleep. With no lock this does nothing.
        if (wakeLock != null) {
            Timber.d("Refreshing full screen wake lock");
            acquireWakeLock();
        }
    }

    @Override
    protected void toggleSeekBarsType() {
        setFullScreenState(!isEditingColors());

        super.toggleSeekBarsType();
    }

    @Override
    public void v1(Bundle savedInstanceState) {
        super.v1(savedInstanceState);

        u0();
        // Later code only reads this field and never recomputes it.
        keepScreenOnAfterExit = wasLedOnInState();
        K2(true);
    }

    protected void releaseWakeLock() {
        if (null == wakeLock)
            return;

        // A failed release is logged and not rethrown. The field is cleared in finally either way,
        // so a later acquire starts fresh.
        try {
            wakeLock.release();
        } catch (Exception e) {
            Timber.e(e, "release full screen wake lock %s", getActivatedType().name());
        } finally {
            wakeLock = null;
        }
    }

    protected void setFullScreenVisible(boolean isVisible) {
        int visibility;

        // Views change only when e1() is true. The permission prompt, onFullScreenToggled and the
        // wake lock are handled either way.
        if (e1()) {
            // Power and screen wrappers show only when the controls are visible and the flash type
            // is not screen-only. The main screen button is the reverse. For example, visible with
            // a screen-only type gives GONE for both wrappers and VISIBLE for the main wrapper.
            visibility = isVisible
                    ? !getFlashType().isScreenOnly()
                        ? View.VISIBLE
                        : View.GONE
                    : View.GONE;
            mPowerButtonWrapper.setVisibility(visibility);
            mScreenButtonWrapper.setVisibility(visibility);

            mScreenButtonMainWrapper.setVisibility(isVisible && getFlashType().isScreenOnly() ? View.VISIBLE : View.GONE);

            visibility = isVisible ? View.VISIBLE : View.GONE;

            // mActivatedItemInfoView may be absent, so it gets a null check that the other views
            // do not.
            if (null != this.mActivatedItemInfoView) {
                this.mActivatedItemInfoView.setVisibility(visibility);
            }
            binding.fullScreenControls.setVisibility(visibility);
            binding.fullScreenButtons.setVisibility(visibility);
            mSeekBarsTouchArea.setVisibility(visibility);
            updateVisibility(isVisible);
        }

        // Hiding the controls dismisses the permission prompt unless keepScreenOnAfterExit is set.
        if (!isVisible && !keepScreenOnAfterExit)
            permissionHelper.dismiss();

        onFullScreenToggled(isVisible);

        // Hidden controls keep the screen bright through acquireWakeLock, and showing them
        // releases the lock.
        if (isVisible) {
            releaseWakeLock();
        } else {
            acquireWakeLock();
        }
    }

    protected void setFullScreenState(boolean visible) {
        // Does nothing without a FullScreenCallbacks host, so the action handlers that call it
        // just skip the report.
        if (null == getFullScreenCallbacks())
            return;
        getFullScreenCallbacks().setFullScreenActive(visible);
    }

    public void showFullScreen() {
        setFullScreenVisible(true);
    }

    protected void updateTitle() {
        // The title is passed even when it is null, which happens before a service is bound.
        String currentTitle = getCurrentTitle();
        FeatureActivity featureActivity = getFeatureActivity();
        if (featureActivity != null)
            featureActivity.setToolbarTitle(currentTitle);
    }

    @Override
    public View z1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root from binding.b() is passed to ButterKnife.b and returned as the fragment view.
        binding = FullScreenBinding.inflate(inflater);
        FrameLayout frameLayout = binding.b();
        ButterKnife.b(this, frameLayout);

        // Overdraw display on mFlashView is turned off for every type except Interval.
        if (getActivatedType() != ActivatedType.Interval)
            mFlashView.setShowOverDraw(false);

        return frameLayout;
    }

    /**
     * The host must implement this for getFullScreenCallbacks to return non-null. It receives the
     * power, lock, permission and active-state changes pushed from this fragment.
     */
    public interface FullScreenCallbacks extends ActivatedCallbacks {
        boolean toggleFlashlight(boolean allowPreview);
        void onFullScreenStopped();
        void setScreenLock(boolean isOn);
        void onPermissionDenied();
        void onLockToggled();
        void setFullScreenActive(boolean active);
    }
}
