/*
 * Full-screen fragment for the sound-activated type. It adds sound seek bars, an audio permission
 * flow and progress updates while sound activation runs. startSoundMeter registers listeners on
 * the bound service only when audio permission is held; without it, the fragment tells the host
 * and requests permission with code 102. Permission results for codes 102 to 104, through P1 or
 * q1, go to handlePermissionResult2, which toggles power or the screen by code. Progress updates
 * are scheduled only when the top area is allowed and the service reports sound activation, and
 * are cancelled otherwise and in T1.
 */
package com.nordavik.flashlight.fullscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.nordavik.flashlight.common.ControlSet;
import com.nordavik.flashlight.common.PermissionHelper;
import com.nordavik.flashlight.main.ActivatedFragment;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.soundactivated.SoundSeekBars;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import util.AudioPermissionUtils;
import util.StringUtils;

public class SoundFsFragment extends FullScreenFragment implements SoundSeekBars.Host {

    /**
     * Created in v1 and bound to views in z1. startSoundMeter adds it as a service listener and T1
     * removes it.
     */
    private SoundSeekBars soundSeekBars;
    /**
     * Created in the constructor so it exists before any permission callback. It is dismissed
     * whenever permission turns out to be granted.
     */
    private PermissionHelper audioPermission;

    public SoundFsFragment() {
        audioPermission = new PermissionHelper(PermissionHelper.Permission.RecordAudio);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Adds the sound power-state, sound state and preset-clear actions handled by the receiver
        // from createMonitorReceiver to the parent's filter.
        IntentFilter intentFilter = super.createIntentFilter();

        intentFilter.addAction("com.nordavik.flashlight.ACTION_SOUND_ACTIVATED_POWER_STATE_CHANGED");
        intentFilter.addAction("actionSoundActivatedStateChanged");
        intentFilter.addAction("ACTION_PRESET_CLEAR");

        return intentFilter;
    }

    @Override
    protected List<ControlSet> getSeekBarsTypes() {
        // Only these three control sets are offered, and canShowTop is true only for SeekBars.
        return Arrays. asList (
                ControlSet.Hidden,
                ControlSet.SeekBars,
                ControlSet.EditColors);
    }

    @Override
    protected Set<ActivatedFragment.ProgressUpdate> getProgressUpdates() {
        return SoundSeekBars.progressUpdates();
    }

    @Override
    public SoundSeekBars getSoundSeekBars() {
        return soundSeekBars;
    }

    protected void startSoundMeter() {
        // When permission is held, the prompt is dismissed. If the service is bound, soundSeekBars
        // is added as a listener, and this fragment is added too when isMonitorEnabled is true;
        // keepScreenOnAfterExit then leads on to ensureCameraPermission.
        if (AudioPermissionUtils.hasPermission(w0())) {
            audioPermission.dismiss();
            if (isServiceBound()) {
                activatedService.addListener(soundSeekBars);
                if (isMonitorEnabled())
                    activatedService.addListener(this);
                if (keepScreenOnAfterExit)
                    ensureCameraPermission();
            }
        } else {
            // The host is told of the denial first. The request with code 102 is made only when
            // the service is bound.
            getFullScreenCallbacks().onPermissionDenied();
            if (isServiceBound())
                AudioPermissionUtils.requestPermission(this, 102);
        }
    }

    @Override
    protected ProgressUpdate[] getProgressUpdateArray() {
        // Every SoundSeekBars.Mode value is used as a progress update.
        return SoundSeekBars.Mode.values();
    }

    @Override
    protected boolean shouldAddMonitor() {
        return AudioPermissionUtils.hasPermission(w0());
    }

    @Override
    public void P1(int requestCode, String[] permissions, int[] grantResults) {
        super.P1(requestCode, permissions, grantResults);

        // Codes 102, 103 and 104 are this fragment's audio requests. A grant runs
        // handlePermissionResult2 and then dismisses the prompt; a denial or empty result shows
        // the rationale with the same code. Other codes are left to the parent.
        switch (requestCode) {
            case 102:
            case 103:
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handlePermissionResult2(requestCode);
                    audioPermission.dismiss();
                } else {
                    audioPermission.showRationale(this, requestCode);
                }
                break;
        }
    }

    @Override
    public void S1() {
        super.S1();
        startSoundMeter();
    }

    @Override
    public void T1() {
        super.T1();

        // soundSeekBars is removed only when a service exists. Progress updates and the prompt are
        // stopped either way.
        if (null != activatedService)
            activatedService.removeListener(soundSeekBars);
        cancelProgressUpdates();
        audioPermission.dismiss();
    }

    @Override
    protected boolean canShowTop() {
        // True only on the SeekBars control set. isProgressUpdateEnabled follows it, so progress
        // updates are enabled only there.
        return seekBarsType == ControlSet.SeekBars;
    }

    @Override
    protected boolean isProgressUpdateEnabled() {
        return canShowTop();
    }

    @Override
    protected void refreshState(boolean canChangePowerState) {
        super.refreshState(canChangePowerState);
        soundSeekBars.refresh(canChangePowerState);
    }

    @Override
    protected boolean ensureCameraPermission() {
        // This path uses code 104. A true result from requestPermission ends the method with true,
        // and handlePermissionResult2 runs the camera step again once the grant arrives. Otherwise
        // the audio prompt is dismissed and the parent's camera check runs.
        if (AudioPermissionUtils.requestPermission(this, 104))
            return true;
        audioPermission.dismiss();

        return super.ensureCameraPermission();
    }

    @Override
    public void onUserSeek(boolean fromTouch) {
        // Only touch-driven seeks mark full screen active.
        if (fromTouch)
            setFullScreenState(true);
    }

    @Override
    protected boolean handlePermissionResult(int requestCode) {
        // When the parent does not handle the code, the host is told full screen stopped and false
        // is returned.
        if (super.handlePermissionResult(requestCode))
            return true;

        getFullScreenCallbacks().onFullScreenStopped();
        return false;
    }

    protected void handlePermissionResult2(int requestCode) {
        // With a service, soundSeekBars is re-added, screenOn is cleared and this fragment is
        // removed as a listener before the code is acted on.
        if(activatedService != null){
            activatedService.addListener(soundSeekBars);
            screenOn = false;
            activatedService.removeListener(this);
        }
        // Code 102 toggles power only when keepScreenOnAfterExit is set, 103 toggles the screen
        // and 104 toggles power. Each of these ends with onFullScreenStopped unless
        // ensureCameraPermission returned true. Other codes return without calling the host.
        switch (requestCode) {
            case 102:
                if (keepScreenOnAfterExit) {
                    if (ensureCameraPermission())
                        return;
                    togglePower();
                }
                break;
            case 103:
                toggleScreenOn();
                break;
            case 104: {
                if (ensureCameraPermission())
                    return;
                togglePower();
                break;
            }
            default:
                return;
        }
        getFullScreenCallbacks().onFullScreenStopped();
    }

    @Override
    protected void onActivityCreated() {
        // The seek bars get the service before the parent's handling. The sound meter starts only
        // when m1() is true.
        soundSeekBars.setService(activatedService);
        super.onActivityCreated();

        if (!m1())
            return;

        startSoundMeter();
    }

    @OnClick
    protected void onSoundMeterClicked() {
        // Taps and long presses on the sound meter only mark full screen active. The long press
        // returns true to consume the event.
        setFullScreenState(true);
    }

    @OnLongClick
    protected boolean onSoundMeterLongClick() {
        setFullScreenState(true);
        return true;
    }

    @Override
    public void q1(int requestCode, int resultCode, Intent data) {
        super.q1(requestCode, resultCode, data);

        // resultCode and data are ignored. For codes 102 to 104, handlePermissionResult2 runs only
        // when audio permission is now held.
        switch (requestCode) {
            case 102:
            case 103:
            case 104:
                if (AudioPermissionUtils.hasPermission(w0())) {
                    handlePermissionResult2(requestCode);
                    audioPermission.dismiss();
                }
                break;
        }
    }

    @Override
    protected boolean isScreenToggleDisabled() {
        // Uses code 103, so the grant path in handlePermissionResult2 toggles the screen. A true
        // result from requestPermission reports the toggle as disabled.
        if (AudioPermissionUtils.requestPermission(this, 103)) {
            return true;
        }
        audioPermission.dismiss();
        return super.isScreenToggleDisabled();
    }

    @Override
    protected void onFullScreenToggled(boolean isVisible) {
        super.onFullScreenToggled(isVisible);

        // Updates run only when the controls are shown, the top area is allowed and the service
        // reports sound activation. Any other combination cancels them, so hiding the controls
        // always cancels.
        if (null != activatedService
        && isVisible
        && canShowTop()
        && activatedService.isSoundActivated())
            scheduleProgressUpdates();
        else
            cancelProgressUpdates();
    }

    public static SoundFsFragment newInstance(FlashType flashType, Boolean keepScreenOnAfterExit, Boolean navigateOnStart) {
        SoundFsFragment fragment = new SoundFsFragment();
        // Arguments built by ActivatedFragment.createArguments are passed to I2.
        fragment.I2(ActivatedFragment.createArguments(flashType, keepScreenOnAfterExit, navigateOnStart));
        return fragment;
    }


    @Override
    protected final BroadcastReceiver createMonitorReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (null == intent)
                    return;

                // A null action becomes empty and matches no case. Actions that handleBroadcast
                // handles never reach the switch below.
                String action = StringUtils.nullToEmpty(intent.getAction());

                if(handleBroadcast(intent, action))
                    return;

                switch (action) {
                    case "ACTION_PRESET_CLEAR":
                        updateTitle();
                        break;
                    case "actionSoundActivatedStateChanged":
                        // Only intents for this type count. A playing state schedules updates when
                        // m1() and canShowTop are both true, otherwise they are cancelled, and the
                        // play buttons follow the state either way.
                        if (isIntentForType(intent)) {
                            boolean playing = isIntentStateOn(intent);
                            if (playing && m1() && canShowTop())
                                scheduleProgressUpdates();
                            else
                                cancelProgressUpdates();
                            updatePlayButtons(playing);
                        }
                        break;
                    case "com.nordavik.flashlight.ACTION_SOUND_ACTIVATED_POWER_STATE_CHANGED": {
                        if (isIntentForType(intent)) {
                            boolean isPowerOn = isIntentStateOn(intent);
                            updatePowerButtons(isPowerOn);
                        }
                    }
                    break;
                }
            }
        };
    }

    @Override
    public void v1(Bundle savedInstanceState) {
        super.v1(savedInstanceState);

        // soundSeekBars is created here and later used by z1, refreshState, startSoundMeter and
        // T1.
        soundSeekBars = new SoundSeekBars(this);
    }

    @Override
    protected void onRefreshExtra() {
        super.onRefreshExtra();

        // Same rule as onFullScreenToggled, but m1() takes the place of the controls being
        // visible.
        if (null != activatedService
        && m1()
        && canShowTop()
        && activatedService.isSoundActivated())
            scheduleProgressUpdates();
        else
            cancelProgressUpdates();
    }

    @Override
    public ActivatedType getActivatedType() {
        return ActivatedType.Sound;
    }

    @Override
    public View z1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.z1(inflater, container, savedInstanceState);
        // Binds soundSeekBars to the view the parent inflated, along with the saved state.
        soundSeekBars.bindViews(w0(), view, savedInstanceState);

        return view;
    }
}
