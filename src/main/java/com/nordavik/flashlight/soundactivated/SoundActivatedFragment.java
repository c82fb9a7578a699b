/*
 * Runs the sound-activated flashlight screen: it links a SoundSeekBars helper and a fine-tune
 * number field to a controller, and it only works while record-audio permission is granted. The
 * controller may arrive after the view exists, so onServiceReady passes it to the seek bars,
 * registers listeners and sets up the fine-tune field. Denied permission blocks screen-on (request
 * code 103) and toggling (104); a later grant goes through handlePermissionResult, which resumes
 * that action. Broadcast intents report power and activation changes, and the shared
 * ignoreTextChanges flag stops the text watcher from reacting while the code rewrites the field
 * itself.
 */
package com.nordavik.flashlight.soundactivated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.ControlType;
import com.nordavik.flashlight.common.PermissionAlert;
import com.nordavik.flashlight.main.ActivatedFragment;
import com.nordavik.flashlight.main.ActivatedHost;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.MainFragment;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import controller.ActivatedController;
import databinding.SoundActivatedBinding;
import events.EventSource;
import util.LayoutDirection;
import util.RecordAudioPermission;
import util.Strings;

public class SoundActivatedFragment extends MainFragment implements EventSource.Listener, SoundSeekBars.Owner {
    /**
     * Created in s1, given views in w1 and the controller in onServiceReady; registered as a
     * controller listener only while record-audio permission is granted.
     */
    private SoundSeekBars soundSeekBars;
    private SoundActivatedBinding binding;
    /**
     * Shown with the request code when permission is denied, and dismissed once it is granted or
     * the fragment is hidden or torn down.
     */
    protected PermissionAlert recordAudioPermission = new PermissionAlert(PermissionAlert.Permission.RecordAudio);

    public SoundActivatedFragment() {
    }

    @Override
    public void s1(Bundle savedInstanceState) {
        super.s1(savedInstanceState);

        App.getComponent().inject(this);

        // Must exist before w1 runs, because w1 calls bindViews on it.
        soundSeekBars = new SoundSeekBars(this);
    }

    @Override
    public View w1(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = SoundActivatedBinding.inflate(inflater);
        View rootView = binding.getRoot();
        ButterKnife.bind(this, rootView);

        soundSeekBars.bindViews(s0(), rootView, savedInstanceState);

        rootView.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        t8.a_2.b("Fragment view layout change");
                        // Resizes only when the root bounds actually changed, so layout passes
                        // with the same bounds leave mFlashView's params alone; its width then
                        // matches the sound meter's width.
                        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                            t8.a_2.b("Fragment view layout change (update mini screen width)");
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlashView.getLayoutParams();
                            params.width = soundSeekBars.mSoundMeter.getWidth();
                            mFlashView.setLayoutParams(params);
                        }
                    }
                });
        mFlashView.setShowOverDraw(false);

        initViews();

        Drawable fineTuneDrawable = e.a_2.b(s0(), R.drawable.ic_flash_on);
        // In LTR the icon goes in the left drawable slot, and in RTL in the right slot, so it
        // stays at the start of the text.
        boolean isRtl = LayoutDirection.isRtl();
        binding.fineTuneText.setCompoundDrawablesWithIntrinsicBounds(isRtl ? null : fineTuneDrawable, null, isRtl ? fineTuneDrawable : null, null);

        // With no controller yet, the field stays uninitialised until onServiceReady calls
        // initFineTuneViews.
        if (controller != null) {
            initFineTuneViews();
        }

        return rootView;
    }

    @OnClick(R.id.fineTuneButton)
    protected void onFineTuneButtonClicked() {
        // Clicks are ignored until the controller exists, because the fine-tune controls depend on
        // it.
        if (controller == null)
            return;

        // Flips the inherited flag and shows it both through setFineTuneVisible and on the
        // controls view; INVISIBLE keeps their layout space when hidden.
        fineTuneVisible = !fineTuneVisible;

        setFineTuneVisible(fineTuneVisible);

        mFineTuneControlsView.setVisibility(fineTuneVisible ? View.VISIBLE : View.INVISIBLE);

        if (fineTuneVisible) {
            // Focusing the field means leaving it later fires focusChangeListener, which commits
            // the text.
            binding.fineTuneText.requestFocus();
        }
    }


    /**
     * Fills the field from the controller, then attaches the watcher, editor and focus listeners,
     * enables it and reveals the fine-tune button.
     */
    private void initFineTuneViews() {
        updateFineTuneText();

        binding.fineTuneText.addTextChangedListener(fineTuneTextWatcher);
        binding.fineTuneText.setOnEditorActionListener(editorActionListener);
        binding.fineTuneText.setOnFocusChangeListener(focusChangeListener);

        binding.fineTuneText.setEnabled(true);

        mFineTuneButton.setVisibility(View.VISIBLE);
        mFineTuneControlsView.setVisibility(fineTuneVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private final TextWatcher fineTuneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Set only while the code itself writes the field, so reformatting is not sent back to
            // the controller.
            if (ignoreTextChanges) {
                return;
            }

            String text = editable.toString().trim();

            // Every edit goes straight to the controller, which reports whether the text is valid;
            // invalid text shows an error on the field, and valid text clears it.
            boolean isValid = controller.setFineTuneText(text);
            binding.fineTuneText.setError(isValid ? null : S0(R.string.invalid_number));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId,
                                      KeyEvent event) {
            // Identifier of the action. This will be either the identifier you supplied,
            // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null &&
                            event.getAction() == KeyEvent.ACTION_UP &&
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                commitFineTuneText();
            }

            // Returning false leaves the event unconsumed, so the editor's default handling for
            // the action still runs.
            return false;
        }
    };

    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                commitFineTuneText();
            }
        }
    };

    private boolean ignoreTextChanges = false;

    /**
     * Commits on Done, Enter or loss of focus; the watcher has already sent the text to the
     * controller, so this only rewrites the field.
     */
    private void commitFineTuneText() {
        String text = binding.fineTuneText.getText().toString().trim();

        // Validate and fix
        Pair<Double, Boolean> result = ActivatedController.parseFineTune(text);
        // The field is rewritten only when the text parses as valid and the parsed value differs
        // from the controller's value; it then shows the controller's value in canonical form.
        if (result.second) {
            Double value = result.first;
            if (value != null && !value.equals(controller.getFineTuneValue())) {
                // The flag brackets the rewrite so afterTextChanged skips it instead of sending
                // the new text back to the controller.
                ignoreTextChanges = true;

                updateFineTuneText();

                ignoreTextChanges = false;
            }
        }
    }

    public static SoundActivatedFragment newInstance(FlashType flashType, Boolean lightScreen, Boolean useAutoBrightness) {
        SoundActivatedFragment fragment = new SoundActivatedFragment();
        // Packs flash type, screen-light and auto-brightness choices with
        // ActivatedFragment.createArguments and passes them to C2.
        fragment.C2(ActivatedFragment.createArguments(flashType, lightScreen, useAutoBrightness));
        return fragment;
    }

    @Override
    public String getName() {
        return "Sound activated";
    }

    private void updateFineTuneText() {
        Double fineTuneValue = controller.getFineTuneValue();
        // A null value clears the field rather than showing a number.
        if (fineTuneValue == null) {
            binding.fineTuneText.setText("");
        } else {
            // Locale.US keeps '.' as the decimal separator on any device; up to nine decimals are
            // kept and trailing zeros dropped, e.g. 2.0 gives "2" and 1.23456789012 gives
            // "1.23456789".
            Format numberFormat = new DecimalFormat(
                    "#0.#########",
                    DecimalFormatSymbols.getInstance(Locale.US)
            );
            binding.fineTuneText.setText(numberFormat.format(fineTuneValue));
        }
    }

    @Override
    protected boolean hasRequiredPermissions() {
        return RecordAudioPermission.isGranted(s0());
    }

    @Override
    protected void onAutoBrightnessChanged(boolean useAutoBrightness) {
        super.onAutoBrightnessChanged(useAutoBrightness);
        // Rewrites the field without sending it back through the watcher, then lets the seek bars
        // react.
        updateFineTuneTextSilently();
        soundSeekBars.onAutoBrightnessChanged(useAutoBrightness);
    }

    @Override
    public void onEvent(int event, Long power) {
        // Only event code 100 is handled, and it switches activation on; every other code, and
        // every bits event, is ignored.
        if (event == 100) {
            if (controller != null) {
                controller.setActivated(true);
            }
        }
    }

    @Override
    public void onBitsEvent(int bits, Long power) {

    }

    @Override
    public void onLongBitsEvent(int longBits, Long power) {
    }

    protected void updateFineTuneTextSilently() {
        ignoreTextChanges = true;
        updateFineTuneText();
        ignoreTextChanges = false;
    }

    @Override
    public void Q1() {
        super.Q1();

        // Removes the seek-bar listener that P1, N2 and onServiceReady add, then stops the
        // activated UI and hides the alert.
        if (V0()) {
            if (controller != null) {
                controller.removeListener(soundSeekBars);
            }
        }

        onActivatedStopped();

        recordAudioPermission.dismiss();
    }

    @Override
    protected boolean preventScreenOn() {
        // A true result from request blocks screen-on; once permission is granted,
        // handlePermissionResult with code 103 calls turnScreenOn.
        if (RecordAudioPermission.request(this, 103)) {
            return true;
        }

        recordAudioPermission.dismiss();

        return super.preventScreenOn();
    }

    @Override
    protected boolean preventToggle() {
        // Same gate for toggling: code 104 makes handlePermissionResult retry the toggle after a
        // grant.
        if (RecordAudioPermission.request(this, 104)) {
            return true;
        }

        recordAudioPermission.dismiss();

        return super.preventToggle();
    }

    @Override
    public void P1() {
        super.P1();

        if (V0()) {
            // With permission, registers the seek bars and, if the controller is already
            // listening, runs onActivatedStarted so the UI matches a session already in progress;
            // without it, asks with code 102, which resumes nothing beyond listener setup.
            if (RecordAudioPermission.isGranted(s0())) {
                recordAudioPermission.dismiss();

                if (controller != null) {
                    controller.addListener(soundSeekBars);
                    if (controller.isListening()) {
                        onActivatedStarted();
                    }
                }
            } else {
                RecordAudioPermission.request(this, 102);
            }
        }
    }

    @Override
    public void N2(boolean isVisible) {
        super.N2(isVisible);

        // Listener registration follows visibility only while permission is granted; becoming
        // visible asks for permission with 102, and being hidden dismisses the alert.
        if (controller != null) {
            if (RecordAudioPermission.isGranted(s0())) {
                if (isVisible) {
                    controller.addListener(soundSeekBars);
                } else {
                    controller.removeListener(soundSeekBars);
                }
            }
        }

        if (isVisible) {
            RecordAudioPermission.request(this, 102);
        } else {
            recordAudioPermission.dismiss();
        }
    }

    @Override
    protected void onScreenOnChanged(boolean screenOn) {
        super.onScreenOnChanged(screenOn);
        if (screenOn) {
            RecordAudioPermission.request(this, 103);
        }
    }

    @Override
    protected boolean isActive() {
        // Active also needs a controller that reports itself active, so a missing controller
        // counts as inactive.
        return super.isActive() && controller != null && controller.isActive();
    }

    @Override
    protected void onServiceReady(Bundle savedInstanceState) {
        // The seek bars receive the controller before the base class handles the service.
        soundSeekBars.setController(controller, savedInstanceState);

        super.onServiceReady(savedInstanceState);

        if (V0()) {
            if (RecordAudioPermission.isGranted(s0())) {
                // controller is used here without a null check, so it must be set by the time this
                // method runs.
                controller.addListener(soundSeekBars);
                // The fragment itself listens only when isListenerNeeded is true;
                // handlePermissionResult later clears that flag and removes it.
                if (isListenerNeeded()) {
                    controller.addListener(this);
                }
            }
        }

        // Covers the case where w1 ran before the controller existed.
        initFineTuneViews();
    }

    @Override
    public void onBusyChanged(boolean requestIsProgress) {
    }

    @Override
    protected final BroadcastReceiver createBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;

                // A switch on a null String throws NullPointerException, so a missing action is
                // turned into an empty string first.
                String action = Strings.nullToEmpty(intent.getAction());

                // The base class sees each intent first, and a true result means it was already
                // handled here.
                if (handleCommonIntent(intent, action))
                    return;

                switch (action) {
                    case "com.nordavik.flashlight.ACTION_SOUND_ACTIVATED_POWER_STATE_CHANGED":
                        if (isMatchingIntent(intent)) {
                            boolean on = getStateExtra(intent);
                            onPowerStateChanged(on);
                        }
                        break;
                    case "actionSoundActivatedStateChanged":
                        if (isMatchingIntent(intent)) {
                            boolean on = getStateExtra(intent);

                            // Starts or stops the activated UI to match the reported state, then
                            // passes that state to onActivatedStateChanged.
                            if (on) {
                                onActivatedStarted();
                            } else {
                                onActivatedStopped();
                            }

                            SoundActivatedFragment.this.onActivatedStateChanged(on);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected Set<ActivatedFragment.SeekBarType> getDefaultSeekBarTypes() {
        return SoundSeekBars.defaultTypes();
    }

    @Override
    protected ActivatedFragment.SeekBarType[] getSeekBarTypes() {
        return SoundSeekBars.Type.values();
    }

    @Override
    public void n1(int requestCode, int resultCode, Intent data) {
        super.n1(requestCode, resultCode, data);

        switch (requestCode) {
            case 102:
            case 103:
            case 104:
                // For the three permission request codes, the pending action resumes only if the
                // permission is now granted; otherwise nothing happens.
                if (RecordAudioPermission.isGranted(s0())) {
                    handlePermissionResult(requestCode);
                    recordAudioPermission.dismiss();
                }
                break;
        }
    }

    @Override
    public void M1(int requestCode, String[] permissions,
                   int[] grantResults) {
        super.M1(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 102:
            case 103:
            case 104:
                // An empty grantResults counts as denied, so the alert is shown with the same
                // request code and the user can retry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    handlePermissionResult(requestCode);
                    recordAudioPermission.dismiss();
                } else {
                    // permission denied
                    recordAudioPermission.show(this, requestCode);
                }
                break;
        }
    }

    /**
     * Registers the seek bars, clears listenerNeeded and drops the fragment as a listener, then
     * resumes the action: 102 resumes nothing, 104 toggles if preventToggle now passes, and 103
     * turns the screen on.
     */
    protected void handlePermissionResult(int requestCode) {
        if (controller != null && V0()) {
            controller.addListener(soundSeekBars);
            listenerNeeded = false;
            controller.removeListener(this);
        }

        switch (requestCode) {
            case 102:
                // ignore
                break;
            case 104:
                if (!preventToggle()) {
                    toggleActivated();
                }
                break;
            case 103:
                turnScreenOn();
                break;
        }
    }

    @Override
    public boolean G1(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_sound_activated) {
            openActivatedSettings();
            return true;
        }

        return super.G1(item);
    }

    protected void openActivatedSettings() {
        // Activation is stopped before the settings open; F0() must implement ActivatedHost, or
        // the cast throws ClassCastException.
        stopIfRunning();
        ((ActivatedHost) F0()).showActivatedSettings();
    }

    protected void stopIfRunning() {
        if (controller != null) {
            // setActivated(false) is called only when the controller is currently activated.
            if (controller.isActivated()) {
                controller.setActivated(false);
            }
        }
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter filter = super.createIntentFilter();
        // These strings must match the case labels in createBroadcastReceiver, or the receiver
        // never sees those intents.
        filter.addAction("actionSoundActivatedStateChanged");
        filter.addAction("com.nordavik.flashlight.ACTION_SOUND_ACTIVATED_POWER_STATE_CHANGED");
        return filter;
    }

    @Override
    protected List<ControlType> getControls() {
        return Arrays.asList(
                ControlType.SeekBars,
                ControlType.EditColors);
    }

    @Override
    public ActivatedType getActivatedType() {
        return ActivatedType.Sound;
    }

    @Override
    public SoundSeekBars getSoundSeekBars() {
        return soundSeekBars;
    }

    @Override
    protected boolean onFullscreenButtonLongClick() {
        if (controller == null) {
            return true;
        }

        // The fullscreen state is read before deactivating and reapplied afterwards, so the
        // long-click leaves fullscreen as it was; the click counts as consumed even with no
        // controller.
        boolean wasOn = isFullscreen();

        controller.setActivated(false);

        setFullscreen(wasOn);

        return true;
    }

    @Override
    public void toggleActivated() {
        if (controller == null)
            return;

        // Flips the controller's current activated state.
        boolean activated = !controller.isActivated();
        controller.setActivated(activated);
    }
}
