/*
 * Drives the LED power control: the power button toggles the LED through
 * getActivatedItem().postActivatedOn(service, ...), but only once the camera permission is held. A
 * click first calls ensureCameraPermission. If the permission is missing, a request with code 100
 * is launched, and the toggle happens later in handlePermissionResult, reached from
 * onRequestPermissionsResult or onActivityResult. A pending on/off value waits in savedFlashState,
 * which is written to and read from a Bundle under "flashState", applied once the service exists,
 * then cleared. The power images and the optional camera label are refreshed from isPowerOn() when
 * the view is built and whenever state is refreshed.
 */
package com.nordavik.flashlight.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import activation.ActivatedService;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import dialogs.WarningDialog;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.GotItInfoTip;
import com.nordavik.flashlight.common.PermissionHelper;
import com.nordavik.flashlight.service.model.GotIt;
import com.nordavik.flashlight.settings.AppSettings;

public abstract class PowerFragment extends ActivatedFragment {

    /**
     * Bound as optional, so it can be null; onViewCreated checks it before use.
     */
    @BindView protected TextView mCameraLabelView;

    /**
     * Exactly one of mPowerOn and mPowerOff is visible at a time, as set by updatePowerButtons.
     */
    @BindView protected ImageView mPowerOn;
    @BindView protected ImageView mPowerOff;

    /**
     * Receives both the click and the long click of the power button.
     */
    @BindView protected View mPowerButtonWrapper;
    /**
     * Dismissed once the permission is granted, once it is already held, and in T1, so no prompt
     * is left on screen.
     */
    protected PermissionHelper permissionHelper = new PermissionHelper(PermissionHelper.Permission.Camera);
    /**
     * Null means no pending state; otherwise it holds the LED state to post once the service and
     * power permissions allow it. It is cleared after one use.
     */
    protected Boolean savedFlashState;

    @Override
    protected void updatePlayButtons(boolean hasPermissions) {
        super.updatePlayButtons(hasPermissions);
        // Without permissions the plain image shows; with them the active image replaces it.
        mActivatedItemImage.setVisibility(hasPermissions ? View.GONE : View.VISIBLE);
        mActivatedItemImageActive.setVisibility(hasPermissions ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                   String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 100 is the camera permission request
        if (requestCode == 100) {

            // 0 is PackageManager.PERMISSION_GRANTED. An empty array, as from a cancelled request,
            // falls through to the rationale branch.
            if (grantResults.length >0 && grantResults[0] == 0) {
                // handlePermissionResult checks again and performs the toggle the click was
                // waiting for.
                handlePermissionResult(requestCode);

                permissionHelper.dismiss();
            }
            else {
                // Denied or cancelled: the rationale is shown with the same request code.
                permissionHelper.showRationale(this, requestCode);
            }
        }
    }

    @Override
    public void R1(Bundle outState) {
        super.R1(outState);

        // Only a pending state is written. With null the key is absent, and v1 then leaves
        // savedFlashState null on restore.
        if(savedFlashState != null) {
            outState.putBoolean("flashState", savedFlashState);
        }
    }

    @Override
    public void S1() {
        super.S1();

        // Without the service, neither the saved state nor isPowerOn() can be evaluated, so both
        // wait until it exists.
        if(service != null) {
            applySavedFlashState();
            updatePowerButtons(isPowerOn());
        }
    }

    @Override
    public void T1() {
        super.T1();

        if(k1()) {

            // The LED is switched off here only when k1() holds, the LED is lit, and
            // shouldTurnOffOnStop() agrees.
            if (isPowerOn() && shouldTurnOffOnStop()) {
                getActivatedItem().postActivatedOn(service, false);
            }
        }

        // Clears any permission prompt and tips so none remain after this call.
        permissionHelper.dismiss();
        dismissTips();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateActivatedImage(isPowerOn());

        // In screen-only mode the power button is hidden and the main screen button is shown
        boolean showScreenOnly =  getActivatedMode().isScreenOnly();
        // INVISIBLE keeps the power button's space in the layout while the main screen button
        // takes over; the other screen button is removed with GONE.
        mPowerButtonWrapper.setVisibility(showScreenOnly ? View.INVISIBLE : View.VISIBLE);
        mScreenButtonMainWrapper.setVisibility(showScreenOnly ? View.VISIBLE : View.GONE);
        mScreenButtonWrapper.setVisibility(showScreenOnly ? View.GONE : View.VISIBLE);

        // The label is shown only when ActivatedService returns a label resource for this camera;
        // otherwise its layout visibility is left unchanged.
        if(mCameraLabelView != null) {
            Integer cameraLabelResId = ActivatedService.getCameraLabelRes(camera);
            if(cameraLabelResId != null) {
                mCameraLabelView.setText(W0(cameraLabelResId));
                mCameraLabelView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void refreshState(boolean isLoadPreferences) {
        super.refreshState(isLoadPreferences);
        updatePowerButtons(isPowerOn());
    }

    /**
     * Returns true when a camera permission request with code 100 was just launched, so the caller
     * must wait for the result. Returns false when the permission is already held, after
     * dismissing any permission prompt.
     */
    protected boolean ensureCameraPermission()
    {
        if (requestCameraPermission(100))
            return true;

        permissionHelper.dismiss();
        return false;
    }

    /**
     * Same check, with no delay handed to the warning dialog.
     */
    public boolean showFlashlightWarning(boolean fromPowerButton, int requestCode) {
        return checkFlashlightWarning(fromPowerButton, requestCode, null);
    }

    /**
     * Returns true only when the unresponsive-device warning dialog was shown, so the caller
     * should hold off; every other path returns false, possibly after showing the quick settings
     * tip. Example: fromPowerButton is true, warnings are enabled, the GotIt setting is false,
     * UnresponsiveWarning is true and the service cannot skip, so a dialog tagged "flashlightWarn"
     * opens and the method returns true.
     */
    public boolean checkFlashlightWarning(boolean fromPowerButton, int requestCode, Long delay) {
        if(!fromPowerButton || ActivatedService.isFlashlightWarningDisabled()) {
            return false;
        }

        GotIt gotItTarget = GotIt.QuickSettingsFlashlightWarn;
        // A true GotIt setting stops both the dialog and the tip.
        if(gotItTarget.setting().getValue()) {
            return false;
        }

        if (AppSettings.UnresponsiveWarning.get().getValue()) {

            if (!service.canSkipUnresponsiveWarning()) {
                // The dialog receives requestCode, the same GotIt target and the optional delay;
                // the delay is null when called from showFlashlightWarning.
                WarningDialog.newInstance(requestCode,
                    R.string.device_may_become_unresponsive,
                    R.string.system_tray_flashlight_button_unresponsive_warning,
                    R.string.action_I_understand_continue,
                    R.string.action_cancel,
                    gotItTarget,
                    delay)
                    .p3(v0(), "flashlightWarn");

                return true;
            }
        }

        // Skipped while the same tip is already showing, so repeated presses don't recreate it.
        // The new tip is stored in gotItTip, where isQuickSettingsWarningShown and dismissGotIt
        // look for it.
        if(service.shouldShowQuickSettingsTileInfo() && !isQuickSettingsWarningShown()) {
            dismissTips();
            (gotItTip = new GotItInfoTip(R.string.quick_settings_flashlight_tile_info, gotItTarget)).show(this);
        }

        return false;
    }


    protected String getPowerAction() {
        return getActivatedItem().ledOpenType.powerAction;
    }

    /**
     * Reads the LED state from the service on every call rather than caching it.
     */
    public boolean isPowerOn() {
        return getActivatedItem().isLedOn(service);
    }

    protected boolean isQuickSettingsWarningShown() {
        // True only for a visible tip of the QuickSettingsFlashlightWarn kind; other tips held in
        // gotItTip don't count.
        return gotItTip != null && gotItTip.isShowing() && gotItTip.gotIt == GotIt.QuickSettingsFlashlightWarn;
    }


    @Override
    protected void onSwipeUp() {
        if (isScreenMode()) {
            if (!ActivatedService.isScreenToggleDisabled())
            {
                toggleScreenOn();
            }
        }
        else {
            togglePower();
        }
    }

    /**
     * Returns true if the permission is still missing and a new request was launched, so the
     * toggle is deferred again. Returns false after toggling, or for any other request code.
     */
    protected boolean handlePermissionResult(int requestCode )
    {
        if (requestCode == 100) {
            if (ensureCameraPermission()) {
                return true;
            }
            togglePower();
            return false;
        }

        return false;
    }

    protected void dismissGotIt() {
        // Dismisses only the quick settings tip and leaves other tips alone.
        if (isQuickSettingsWarningShown()) {
            gotItTip.dismiss();
        }
    }

    protected boolean requestCameraPermission(int requestCode)
    {
        if (!service.hasCameraPermission()) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, requestCode);
            return true;
        }
        return false;
    }



    /**
     * The saved value is dropped even when power permissions are missing, so it is applied at most
     * once.
     */
    protected void applySavedFlashState()
    {
        if (savedFlashState != null) {
            if (getActivatedItem().hasPowerPermissions(service)) {
                getActivatedItem().postActivatedOn(service, savedFlashState);
            }

            savedFlashState = null;
        }
    }

    public void saveFlashState()
    {
        // Captures the current LED state so that R1 can persist it and applySavedFlashState can
        // restore it later.
        savedFlashState = isPowerOn();
    }

    protected boolean wasLedOnInState() {
        // Bundle.getBoolean returns false when "state" is absent.
        return u0().getBoolean("state");
    }

    public void togglePower() {

        // The new state is the inverse of what the service reports now; for example, a lit LED
        // posts false.
        boolean powerOn = !getActivatedItem().isLedOn(service);

        getActivatedItem().postActivatedOn(service, powerOn);
    }

    protected void updateActivatedImage(boolean isActive)
    {
        int imageRes = getActivatedItem().getImageRes(isActive);
        int contentDescriptionRes = getActivatedItem().getImageContentDescriptionRes(isActive);

        // Both images get the same resource and description; which one is visible is decided by
        // updatePlayButtons.
        mActivatedItemImage.setImageResource(imageRes);
        mActivatedItemImageActive.setImageResource(imageRes);

        CharSequence description = W0(contentDescriptionRes);
        mActivatedItemImage.setContentDescription(description);
        mActivatedItemImageActive.setContentDescription(description);
    }

    protected void updatePowerButtons(boolean isActive)
    {
        // INVISIBLE rather than GONE keeps the hidden image's space, so switching doesn't shift
        // the layout.
        mPowerOff.setVisibility(isActive ? View.INVISIBLE : View.VISIBLE);
        mPowerOn.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onActivityCreated()
    {
        super.onActivityCreated();

        if (m1()) {
            // Restore the power state kept in the arguments
            if (wasLedOnInState() && getActivatedItem().hasPowerPermissions(service)) {
                getActivatedItem().postActivatedOn(service, true);
            }

            // Runs after the arguments value is posted, so a pending savedFlashState overrides it.
            applySavedFlashState();
        }

        // Runs whether or not m1() holds, so the buttons match the service after every call.
        updatePowerButtons(isPowerOn());
    }


    @OnClick protected void onPowerToggleClicked() {

        // Clicks that arrive before the service is available are ignored.
        if (service == null) {
            return;
        }

        // A permission request was launched, so the toggle happens in handlePermissionResult once
        // it is granted.
        if (ensureCameraPermission()) {
            return;
        }

        togglePower();
    }

    // Long press on the power button is handled by the hosting activity
    @OnLongClick protected final boolean onPowerToggleLongClick() {
        return ((FeatureActivity)i0()).onPowerLongClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 arriving as an activity result is handled like a granted permission
        // result, but only when the CAMERA check returns 0.
        if (requestCode == 100 && androidx.core.content.a_2.a(i0(), "android.permission.CAMERA") == 0) {
            handlePermissionResult(requestCode);
            permissionHelper.dismiss();
        }
    }

    @Override
    public void v1(Bundle savedInstanceState) {
        super.v1(savedInstanceState);

        // containsKey guards the restore, so savedFlashState stays null when R1 wrote nothing.
        if(savedInstanceState != null && savedInstanceState.containsKey("flashState")) {
            savedFlashState = savedInstanceState.getBoolean("flashState");
        }
    }
}
