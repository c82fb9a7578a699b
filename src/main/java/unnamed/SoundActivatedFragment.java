/*
 * Screen for the sound-activated mode, hosting the sound meter, a flash-hold duration field with a
 * hold-mode spinner, the shared flash controls and a child fragment for light characteristics.
 * onCreate builds the spinner adapter and the SoundMeterController, and onCreateView binds the
 * views. The flash-hold controls are wired once a FlashService is known, either from
 * onViewStateRestored or from refreshState. The controller is registered with the service as a
 * sound monitor on resume, refresh and flash detach when record permission is held, and also when
 * a sound action becomes ready. It is unregistered on stop. The two updating flags are raised only
 * around the fragment's own writes to the hold field and spinner.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.Fragment;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SoundFlashHoldMode;
import com.nordavik.flashlight.service.model.SoundItemsMode;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SoundActivatedFragment extends BaseFlashFragment2 implements MarkerInterface, StateCallback, SoundSettingsView, SoundMeterCallbacks {
    /**
     * Built in onCreate with one item per SoundFlashHoldMode entry in entries order, so spinner
     * positions follow that order.
     */
    public ArcTypeAdapter mFlashHoldModeAdapter;
    public LinearLayout fineTuneControlsContainer;
    /**
     * Created in onCreate; its spinner is assigned in onCreateView, set up in onViewStateRestored
     * and re-selected in updateUiState.
     */
    public FlashStateHolder soundItemInfo;
    public SoundVolumeMeter soundMeter;
    /**
     * Created in onCreate and handed to the service as a sound monitor; it also holds the volume
     * tracker and permission launcher used below.
     */
    public SoundMeterController soundShared;
    /**
     * first is the fine-tune container, second the flash-hold EditText and third the hold-mode
     * Spinner, as bound in onCreateView.
     */
    public MultiRoleHolder binding;
    /**
     * True only while the fragment writes the hold field itself; onCreateView raises it and
     * onViewStateRestored lowers it, so the restore window is covered too.
     */
    public boolean updatingFlashHoldEdit;
    /**
     * True only while the fragment sets the spinner selection itself, including the first
     * selection before its listener is attached.
     */
    public boolean updatingFlashHoldMode;
    public final DispatchingTextWatcher flashHoldTextWatcher = new DispatchingTextWatcher(this, (byte) 12);
    public final EditorActionListener flashHoldEditorActionListener = new EditorActionListener(this);
    public final ActivatedType activatedType = ActivatedType.Sound;
    /**
     * Returned as the tab views, in FeatureType declaration order.
     */
    public final List soundActions = Arrays.asList(FeatureType.values());
    public final Set allowedItems = SoundMeterController.SUPPORTED_MODES;

    public final void revertFlashHoldEdit() {
        FlashService flashService = this.flashService;
        if (flashService == null) {
            return;
        }
        EditText editText = (EditText) this.binding.second;
        // If parsing the trimmed text fails, the field is left as typed.
        ParseResult parseValue = ParseResult.parseDouble(StringUtils.trim(editText.getText().toString()).toString());
        if (parseValue.success) {
            Double d = (Double) parseValue.value;
            Long flashHold = flashService.soundActivatedItem.getFlashHold();
            // The service keeps nanoseconds, so a hold of 1500000000 compares as 1.5: a typed 1.50
            // equals it and nothing happens, while a typed 2 or a null hold rewrites the field
            // from the service.
            if (!Preconditions2.areEqual(d, flashHold != null ? Double.valueOf(flashHold.longValue() / 1.0E9d) : null)) {
                this.updatingFlashHoldEdit = true;
                updateFlashHoldEdit();
                this.updatingFlashHoldEdit = false;
            }
        }
    }

    /**
     * Done on the flash-hold field (EditorActionListener): the text watcher has already applied the
     * typed hold, so the field is brought back to the hold the service keeps.
     */
    public final void applyTypedFlashHold() {
        revertFlashHoldEdit();
    }

    public final void updateFlashHoldModeSelection() {
        FlashService flashService = this.flashService;
        if (flashService == null) {
            return;
        }
        // The spinner shows position 1 when toggle mode is in effect and 0 otherwise.
        int selection = flashService.soundActivatedItem.getEffectiveFlashHoldToggleMode() ? 1 : 0;
        Spinner spinner = (Spinner) this.binding.third;
        spinner.setSelection(selection);
    }

    public final void updateFlashHoldEdit() {
        Double d;
        FlashService flashService = this.flashService;
        if (flashService == null) {
            return;
        }
        Long flashHold = flashService.soundActivatedItem.getFlashHold();
        if (flashHold != null) {
            d = Double.valueOf(((double) flashHold.longValue()) / 1.0E9d);
        } else {
            d = null;
        }
        if (d == null) {
            ((EditText) this.binding.second).setText("");
        } else {
            // US symbols force a dot separator in every locale, and nine fraction digits keep
            // nanosecond precision: 250000000 shows as 0.25 and 1 as 0.000000001.
            DecimalFormat decimalFormat = new DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US));
            EditText editText = (EditText) this.binding.second;
            editText.setText(decimalFormat.format(d.doubleValue()));
        }
        ((Spinner) this.binding.third).setVisibility((d == null || d.doubleValue() <= 0.0d) ? 4 : 0);
    }

    public final void setupFlashHoldControls() {
        // The field is filled before the watcher is attached, so this initial setText does not
        // reach the watcher.
        updateFlashHoldEdit();
        EditText editText = (EditText) this.binding.second;
        editText.addTextChangedListener(this.flashHoldTextWatcher);
        editText.setOnEditorActionListener(this.flashHoldEditorActionListener);
        EditTextValidator.attachClearButton(editText, requireContext(), new DispatchFunction3(this, (byte) 6));
        editText.setEnabled(true);
        Spinner spinner = (Spinner) this.binding.third;
        spinner.setAdapter(this.mFlashHoldModeAdapter);
        // The flag stays raised across the first selection and is lowered only after the listener
        // is attached.
        this.updatingFlashHoldMode = true;
        updateFlashHoldModeSelection();
        ((Spinner) this.binding.third).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 11));
        this.updatingFlashHoldMode = false;
    }

    @Override
    public final boolean canToggleFlash() {
        return this.flashService != null;
    }

    @Override
    public final boolean isFineTuneAvailable() {
        return this.soundShared.hasRecordPermission();
    }

    @Override
    public final boolean isReady() {
        FlashService flashService = this.flashService;
        // Ready only while the fragment is added and the service has monitors for the Sound type.
        return isAdded() && flashService != null && flashService.hasMonitors(ActivatedType.Sound);
    }

    public final boolean shouldShowBottomContent() {
        return this.soundShared.activateMode(SoundAction.ToggleScreen);
    }

    @Override
    public final boolean isScreenOnAllowed() {
        return this.soundShared.activateMode(SoundAction.TogglePower);
    }

    @Override
    public final void toggleLed() {
        FlashService flashService = this.flashService;
        if (flashService == null) {
            return;
        }
        // Posts the opposite of the current LED state, so each call flips it.
        activatedType.postActivatedOn(flashService, !activatedType.isLedOn(flashService));
    }

    @Override
    public final void onStopReceiver() {
        super.onStopReceiver();
        // Unlike onStop, this also clears the pending flash request and stops the volume tracker.
        clearFlashRequest();
        FlashService flashService = this.flashService;
        if (flashService != null) {
            flashService.setSoundMonitor(this.soundShared, false);
        }
        cancelProgressUpdates(false);
        this.soundShared.volumeTracker.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without record permission nothing is registered on resume.
        if (this.soundShared.hasRecordPermission()) {
            FlashService flashService = this.flashService;
            if (flashService != null) {
                flashService.setSoundMonitor(this.soundShared, true);
            }
            this.soundShared.volumeTracker.stop();
        }
    }

    @Override
    public final void onFlashDetached() {
        updateUiState();
        // With permission the meter is registered again; without it the controller is switched to
        // ListenToSound.
        if (this.soundShared.hasRecordPermission()) {
            FlashService flashService = this.flashService;
            if (flashService != null) {
                flashService.setSoundMonitor(this.soundShared, true);
                return;
            }
            return;
        }
        this.soundShared.activateMode(SoundAction.ListenToSound);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.soundItemInfo = new FlashStateHolder(this);
        // One adapter item per hold mode, built from its drawable and description resources.
        int size = SoundFlashHoldMode.getEntries().size();
        ArcTypeItem[] arcTypeArr = new ArcTypeItem[size];
        for (int i = 0; i < size; i++) {
            SoundFlashHoldMode soundFlashHoldMode = (SoundFlashHoldMode) SoundFlashHoldMode.getEntries().get(i);
            arcTypeArr[i] = new ArcTypeItem(soundFlashHoldMode.getDrawableRes(), soundFlashHoldMode.getDescRes());
        }
        List asList = Arrays.asList(arcTypeArr);
        asList.getClass();
        this.mFlashHoldModeAdapter = new ArcTypeAdapter(asList, 0, null, false, null, 62);
        this.soundShared = new SoundMeterController(this);
    }

    @Override
    public final void onSoundActionReady(SoundAction soundAction) {
        soundAction.getClass();
        FlashService flashService = this.flashService;
        // This reset runs only while a service is bound and the fragment is added: the meter is
        // registered, the screen state is switched off and the fragment stops being a sound
        // monitor.
        if (flashService != null && isAdded()) {
            flashService.setSoundMonitor(this.soundShared, true);
            flashService.setScreenState(this.activatedType, false, null, null);
            flashService.setSoundMonitor(this, false);
        }
        // Ordinal 1 turns the screen state on with this fragment as callback; ordinal 2 toggles
        // the LED when isScreenOnAllowed holds; other ordinals stop after the reset above.
        int ordinal = soundAction.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2 && isScreenOnAllowed()) {
                toggleLed();
            }
        } else {
            FlashService flashService2 = this.flashService;
            if (flashService2 != null) {
                flashService2.setScreenState(getActivatedType(), true, this, null);
            }
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        this.soundItemInfo.setupSpinner();
        // Without a service the flash-hold controls are left for refreshState, which sets them up.
        if (this.flashService != null) {
            setupFlashHoldControls();
            updateFineTuneControls(this.showFineTuneControls);
        }
        // Closes the restore window opened in onCreateView.
        this.updatingFlashHoldEdit = false;
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        return getSoundActivated();
    }

    @Override
    public final ActivatedType getActivatedType() {
        return this.activatedType;
    }

    @Override
    public final Set getScheduledUpdates() {
        return this.allowedItems;
    }

    @Override
    public final String getTitle() {
        return "Sound activated";
    }

    @Override
    public final List getTabViews() {
        return this.soundActions;
    }

    @Override
    public final void applyItemsMode(SoundItemsMode soundItemsMode) {
        soundItemsMode.getClass();
        FlashService flashService = this.flashService;
        if (flashService != null) {
            flashService.setSoundItemsMode(soundItemsMode);
        }
    }

    @Override
    public final void onVolumeChanged(int i) {
        SoundAction soundAction;
        // Any index outside SoundAction.ENTRIES falls back to ListenToSound; with three entries,
        // both 5 and -1 would pick it.
        if (i >= 0) {
            List<SoundAction> entries = SoundAction.ENTRIES;
            if (i < entries.size()) {
                soundAction = (SoundAction) entries.get(i);
            } else {
                soundAction = SoundAction.ListenToSound;
            }
        } else {
            soundAction = SoundAction.ListenToSound;
        }
        SoundMeterController soundMeterController = this.soundShared;
        soundAction.getClass();
        soundMeterController.mode = soundAction;
        // Every volume change launches the RECORD_AUDIO request, whether or not permission is
        // already held.
        soundMeterController.permissionLauncher.launch("android.permission.RECORD_AUDIO");
    }

    @Override
    public final void onStateChanged(FlashService flashService) {
        flashService.getClass();
        super.onStateChanged(flashService);
        // Each collector is launched in the view lifecycle scope, so it ends with the view;
        // getViewLifecycleOwner throws if no view exists yet.
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new SoundStateCollector(this, flashService, null, (byte) 5), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new SoundStateCollector(this, flashService, null, (byte) 3), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new SoundStateCollector(this, flashService, null, (byte) 7), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new SoundStateCollector(this, flashService, null, (byte) 1), 3);
    }

    @Override
    public final void onError(int i, Boolean bool, Long l) {
        FlashService flashService;
        // Only error code 100 is handled, by posting the activated state as on.
        if (i == 100 && (flashService = this.flashService) != null) {
            activatedType.postActivatedOn(flashService, true);
        }
    }

    @Override
    public final void onResult(int i, Boolean bool, Long l) {
    }

    @Override
    public final void refreshScreenLight() {
        FlashService flashService = this.flashService;
        if (flashService == null) {
            return;
        }
        // The flash state is read before the post switches it off, so launchScreenLight gets the
        // state from before this call.
        boolean isFlashOn = isFlashOn();
        activatedType.postActivatedOn(flashService, false);
        launchScreenLight(isFlashOn);
    }

    @Override
    public final void updateUiState() {
        super.updateUiState();
        this.soundItemInfo.updateSelection();
        // Each write is bracketed by its flag so the fragment's own updates are marked.
        this.updatingFlashHoldEdit = true;
        updateFlashHoldEdit();
        this.updatingFlashHoldEdit = false;
        this.updatingFlashHoldMode = true;
        updateFlashHoldModeSelection();
        this.updatingFlashHoldMode = false;
    }

    @Override
    public final void onStop() {
        // Unregisters the meter and cancels progress updates; the volume tracker is not stopped
        // here.
        super.onStop();
        FlashService flashService = this.flashService;
        if (flashService != null) {
            flashService.setSoundMonitor(this.soundShared, false);
        }
        cancelProgressUpdates(false);
    }

    @Override
    public final void refreshState(Bundle bundle, FlashService flashService, boolean z2) {
        super.refreshState(bundle, flashService, z2);
        // The meter is registered only when resumed with permission; the fragment joins as a
        // monitor only if its activated type is active.
        if (isResumed() && this.soundShared.hasRecordPermission()) {
            flashService.setSoundMonitor(this.soundShared, true);
            FlashService flashService2 = this.flashService;
            if (flashService2 != null) {
                if (getActivatedType().isActive(flashService2)) {
                    flashService.setSoundMonitor(this, true);
                }
            }
        }
        // Hold controls and thresholds are refreshed on every state refresh, whatever the
        // permission.
        setupFlashHoldControls();
        this.soundShared.applyThresholds();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // Inflated without a parent; the ConstraintLayout root is what onCreateView returns.
        View view = layoutInflater.inflate(R.layout.sound_activated_fragment, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i follows the ID being looked up, so a failed lookup reports the first missing view by
        // resource name.
        int i = R.id.fineTuneControlsContainer;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(view, R.id.fineTuneControlsContainer);
        if (linearLayout != null) {
            i = R.id.flashHoldEdit;
            EditText editText = (EditText) ViewFinder.findView(view, R.id.flashHoldEdit);
            if (editText != null) {
                i = R.id.flashHoldMode;
                Spinner spinner = (Spinner) ViewFinder.findView(view, R.id.flashHoldMode);
                if (spinner != null) {
                    i = R.id.powerWrapper;
                    if (((ConstraintLayout) ViewFinder.findView(view, R.id.powerWrapper)) != null) {
                        this.binding = new MultiRoleHolder(constraintLayout, linearLayout, editText, spinner, (byte) 19);
                        constraintLayout.getClass();
                        MultiRoleHolder bindSoundViews = MultiRoleHolder.bindSoundItem(constraintLayout);
                        this.soundMeter = (SoundVolumeMeter) bindSoundViews.second;
                        this.contentView = (ScrollView) bindSoundViews.third;
                        MultiStateHolder bindSoundView = MultiStateHolder.bindSoundView(constraintLayout.findViewById(R.id.sound_item_info));
                        FlashStateHolder flashStateHolder = this.soundItemInfo;
                        requireContext();
                        flashStateHolder.cache = (Spinner) bindSoundView.secondary;
                        FlashViewBinding bind = FlashViewBinding.bind(constraintLayout);
                        this.flashView = (FlashView) bind.flashView;
                        this.spacer = (Space) bind.spacer;
                        this.fullScreenButton = FullScreenButtonBinding.bind(constraintLayout).fullScreenButton;
                        this.powerButtonBinding = PowerButtonBinding.bindPowerButton(constraintLayout);
                        this.screenButtonsBinding = ScreenButtonsBinding.bindScreenButtons(constraintLayout);
                        this.screenButtonsMainBinding = ScreenButtonsBinding.bindScreenButtonsMain(constraintLayout);
                        initScreenButtons();
                        this.activatedItemInfoBinding = ActivatedItemInfoBinding.bind(constraintLayout);
                        this.bottomContentBinding = BottomContentBinding.bind(constraintLayout);
                        this.fineTuneButtonBinding = PowerButtonBinding.bindFineTuneButton(constraintLayout);
                        this.fineTuneControlsContainer = (LinearLayout) this.binding.first;
                        this.flashStrengthSeekbarBinding = FlashStrengthSeekbarBinding.bind(constraintLayout);
                        getFlashView().setShowOverDraw(false);
                        // Raised here and lowered in onViewStateRestored, so text restored into
                        // the hold field in between counts as the fragment's own write.
                        this.updatingFlashHoldEdit = true;
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        childFragmentManager.getClass();
                        FlashType deviceLedType = getFlashType();
                        ActivatedType activatedType = this.activatedType;
                        activatedType.getClass();
                        // The tag check keeps a recreated view from adding a second child when the
                        // manager has already restored the first.
                        if (childFragmentManager.findFragmentByTag("LightLightCharacteristics") == null) {
                            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                            Fragment soundActivatedFragment2 = new SoundActivatedFragment2();
                            Bundle bundle2 = new Bundle();
                            // Flash type and activated type reach the child as enum ordinals.
                            bundle2.putInt("flashType", deviceLedType.ordinal());
                            bundle2.putInt("activatedType", activatedType.ordinal());
                            soundActivatedFragment2.setArguments(bundle2);
                            beginTransaction.add(R.id.light_characteristics_Container, soundActivatedFragment2, "LightLightCharacteristics");
                            beginTransaction.commit();
                        }
                        return constraintLayout;
                    }
                }
            }
        }
        // ErrorLog.fail gets the missing view's resource name; if it returns, onCreateView returns
        // null.
        ErrorLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void updateMeter() {
        this.soundShared.updateMeter();
    }

    @Override
    public final void updateFineTuneControls(boolean z2) {
        super.updateFineTuneControls(z2);
        View view = this.fineTuneControlsContainer;
        // 4 is View.INVISIBLE, so the hidden controls keep their layout space.
        view.setVisibility(z2 ? 0 : 4);
    }

    @Override
    public final SoundMeterController getMeterController() {
        return this.soundShared;
    }

    @Override
    public final SoundVolumeMeter getSoundVolumeMeter() {
        SoundVolumeMeter soundVolumeMeter = this.soundMeter;
        if (soundVolumeMeter != null) {
            return soundVolumeMeter;
        }
        // Called before onCreateView has bound the meter, this throws instead of returning null.
        Preconditions2.throwUninitialized("soundMeter");
        throw null;
    }
}
