package unnamed;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

import android.content.SharedPreferences;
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
    public ArcTypeAdapter mFlashHoldModeAdapter;
    public LinearLayout fineTuneControlsContainer;
    public FlashStateHolder soundItemInfo;
    public SoundVolumeMeter soundMeter;
    public SoundMeterController soundShared;
    public MultiRoleHolder binding;
    public boolean updatingFlashHoldEdit;
    public boolean updatingFlashHoldMode;
    public final DispatchingTextWatcher flashHoldTextWatcher = new DispatchingTextWatcher(this, (byte) 12);
    public final EditorActionListener flashHoldEditorActionListener = new EditorActionListener(this);
    public final ActivatedType activatedType = ActivatedType.Sound;
    public final ArcTypeValues soundActions = SoundActions.ALL;
    public final Set allowedItems = SoundMeterController.SUPPORTED_MODES;

    public final void revertFlashHoldEdit() {
        FlashService flashService = this.service;
        if (flashService == null) {
            return;
        }
        EditText editText = (EditText) this.binding.second;
        ParseResult parseValue = FlashUtils.parseValue(StringUtils.trim(editText.getText().toString()).toString());
        if (parseValue.success) {
            Double d = (Double) parseValue.value;
            Long flashHold = flashService.mSoundActivated.getFlashHold();
            if (!Preconditions2.areEqual(d, flashHold != null ? Double.valueOf(flashHold.longValue() / 1.0E9d) : null)) {
                this.updatingFlashHoldEdit = true;
                updateFlashHoldEdit();
                this.updatingFlashHoldEdit = false;
            }
        }
    }

    public final void updateFlashHoldModeSelection() {
        FlashService flashService = this.service;
        if (flashService == null) {
            return;
        }
        int selection = flashService.mSoundActivated.getEffectiveFlashHoldToggleMode() ? 1 : 0;
        Spinner spinner = (Spinner) this.binding.third;
        spinner.setSelection(selection);
    }

    public final void updateFlashHoldEdit() {
        Double d;
        FlashService flashService = this.service;
        if (flashService == null) {
            return;
        }
        Long flashHold = flashService.mSoundActivated.getFlashHold();
        if (flashHold != null) {
            d = Double.valueOf(((double) flashHold.longValue()) / 1.0E9d);
        } else {
            d = null;
        }
        if (d == null) {
            ((EditText) this.binding.second).setText("");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US));
            EditText editText = (EditText) this.binding.second;
            editText.setText(decimalFormat.format(d.doubleValue()));
        }
        ((Spinner) this.binding.third).setVisibility((d == null || d.doubleValue() <= 0.0d) ? 4 : 0);
    }

    public final void setupFlashHoldControls() {
        updateFlashHoldEdit();
        EditText editText = (EditText) this.binding.second;
        editText.addTextChangedListener(this.flashHoldTextWatcher);
        editText.setOnEditorActionListener(this.flashHoldEditorActionListener);
        EditTextValidator.attachClearButton(editText, requireContext(), new DispatchFunction3(this, (byte) 6));
        editText.setEnabled(true);
        Spinner spinner = (Spinner) this.binding.third;
        spinner.setAdapter(this.mFlashHoldModeAdapter);
        this.updatingFlashHoldMode = true;
        updateFlashHoldModeSelection();
        ((Spinner) this.binding.third).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 11));
        this.updatingFlashHoldMode = false;
    }

    @Override
    public final boolean canToggleFlash() {
        return this.service != null;
    }

    @Override
    public final boolean isFineTuneAvailable() {
        return this.soundShared.hasRecordPermission();
    }

    @Override
    public final boolean isReady() {
        FlashService flashService = this.service;
        return isAdded() && flashService != null && flashService.hasMonitors(ActivatedType.Sound);
    }

    @Override
    public final boolean shouldShowBottomContent() {
        return this.soundShared.activateMode(SoundAction.ToggleScreen);
    }

    @Override
    public final boolean isScreenOnAllowed() {
        return this.soundShared.activateMode(SoundAction.TogglePower);
    }

    @Override
    public final void toggleLed() {
        FlashService flashService = this.service;
        if (flashService == null) {
            return;
        }
        flashService.setFlashEnabled(!flashService.flashEnabled);
    }

    @Override
    public final void stopSoundListening() {
        resetFlashState();
        FlashService flashService = this.service;
        if (flashService != null) {
            flashService.setSoundHandler(this.soundShared, false);
        }
        cancelProgressUpdates(false);
        this.soundShared.volumeTracker.stop();
    }

    @Override
    public final void onResume2() {
        super.onResume2();
        if (this.soundShared.hasRecordPermission()) {
            FlashService flashService = this.service;
            if (flashService != null) {
                flashService.setSoundHandler(this.soundShared, true);
            }
            this.soundShared.volumeTracker.stop();
        }
    }

    @Override
    public final void onFlashDetached() {
        updateUiState();
        if (this.soundShared.hasRecordPermission()) {
            FlashService flashService = this.service;
            if (flashService != null) {
                flashService.setSoundHandler(this.soundShared, true);
                return;
            }
            return;
        }
        this.soundShared.activateMode(SoundAction.ListenToSound);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComponentEndpoint component = Utils.getAppComponent();
        PreferenceStore preferenceStore = (PreferenceStore) component.messageKey.get();
        this.mPreferences = (SharedPreferences) component.preferences.get();
        this.mRepository = (ClipboardRepository) component.clipboardRepository.get();
        this.activeRegistry = (ActivatedItemRegistry) component.flashRepository.get();
        this.soundItemInfo = new FlashStateHolder(this);
        int size = SoundFlashHoldMode.getEntries().size();
        ArcType[] arcTypeArr = new ArcType[size];
        for (int i = 0; i < size; i++) {
            SoundFlashHoldMode soundFlashHoldMode = (SoundFlashHoldMode) SoundFlashHoldMode.getEntries().get(i);
            arcTypeArr[i] = new ArcType(soundFlashHoldMode.getDrawableRes(), soundFlashHoldMode.getDescRes());
        }
        List asList = Arrays.asList(arcTypeArr);
        asList.getClass();
        this.mFlashHoldModeAdapter = new ArcTypeAdapter(asList, 0, null, false, null, 62);
        this.soundShared = new SoundMeterController(this);
    }

    @Override
    public final void onStateChanged(SoundAction soundAction) {
        soundAction.getClass();
        FlashService flashService = this.service;
        if (flashService != null && isAdded()) {
            flashService.setSoundHandler(this.soundShared, true);
            flashService.activateType(this.activatedType, false, null, null);
            flashService.setSoundHandler(this, false);
        }
        int ordinal = soundAction.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2 && isScreenOnAllowed()) {
                toggleLed();
            }
        } else {
            FlashService flashService2 = this.service;
            if (flashService2 != null) {
                flashService2.registerListener(getActivatedType(), this);
            }
        }
    }

    @Override
    public final void onResume(Bundle bundle) {
        super.onResume(bundle);
        this.soundItemInfo.setupSpinner();
        if (this.service != null) {
            setupFlashHoldControls();
            updateFineTuneButtons(this.needsRefresh);
        }
        this.updatingFlashHoldEdit = false;
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        return getItem();
    }

    @Override
    public final ActivatedType getActivatedType() {
        return this.activatedType;
    }

    @Override
    public final HelpInfo getHelp() {
        return null;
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
        FlashService flashService = this.service;
        if (flashService != null) {
            flashService.setSoundItemsMode(soundItemsMode);
        }
    }

    @Override
    public final void onVolumeChanged(int i) {
        SoundAction soundAction;
        if (i >= 0) {
            ArcTypeValues entries = SoundAction.ENTRIES;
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
        soundMeterController.permissionLauncher.launch("android.permission.RECORD_AUDIO", null);
    }

    @Override
    public final void onStateChanged(FlashService flashService) {
        flashService.getClass();
        super.onStateChanged(flashService);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new StateUpdateJob(this, flashService, null, (byte) 5), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new StateUpdateJob(this, flashService, null, (byte) 3), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new StateUpdateJob(this, flashService, null, (byte) 7), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new StateUpdateJob(this, flashService, null, (byte) 1), 3);
    }

    @Override
    public final void onError(int i, Boolean bool, Long l) {
        FlashService flashService;
        if (i == 100 && (flashService = this.service) != null) {
            flashService.setFlashEnabled(true);
        }
    }

    @Override
    public final void onResult(int i, Boolean bool, Long l) {
    }

    @Override
    public final void refreshScreenLight() {
        FlashService flashService = this.service;
        if (flashService == null) {
            return;
        }
        boolean isFlashOn = isFlashOn();
        flashService.setFlashEnabled(false);
        launchScreenLight(isFlashOn);
    }

    @Override
    public final void updateUiState() {
        super.updateUiState();
        this.soundItemInfo.updateSelection();
        this.updatingFlashHoldEdit = true;
        updateFlashHoldEdit();
        this.updatingFlashHoldEdit = false;
        this.updatingFlashHoldMode = true;
        updateFlashHoldModeSelection();
        this.updatingFlashHoldMode = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        FlashService flashService = this.service;
        if (flashService != null) {
            flashService.setSoundHandler(this.soundShared, false);
        }
        cancelProgressUpdates(false);
    }

    @Override
    public final void onStateChanged(Bundle bundle, FlashService flashService, boolean z2) {
        super.onStateChanged(bundle, flashService, z2);
        if (isAdded() && this.soundShared.hasRecordPermission()) {
            flashService.setSoundHandler(this.soundShared, true);
            FlashService flashService2 = this.service;
            if (flashService2 != null) {
                if (flashService2.isActiveType(getActivatedType())) {
                    flashService.setSoundHandler(this, true);
                }
            }
        }
        setupFlashHoldControls();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View view = layoutInflater.inflate(R.layout.sound_activated_fragment, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.fineTuneControlsContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.fineTuneControlsContainer);
        if (linearLayout != null) {
            i = R.id.flashHoldEdit;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.flashHoldEdit);
            if (editText != null) {
                i = R.id.flashHoldMode;
                Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.flashHoldMode);
                if (spinner != null) {
                    i = R.id.powerWrapper;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.powerWrapper)) != null) {
                        this.binding = new MultiRoleHolder(constraintLayout, linearLayout, editText, spinner, (byte) 19);
                        constraintLayout.getClass();
                        IntSpinnerCallback.bind(constraintLayout);
                        MultiRoleHolder bindSoundViews = MultiRoleHolder.bindSoundViews(constraintLayout);
                        this.soundMeter = (SoundVolumeMeter) bindSoundViews.second;
                        this.contentView = (ScrollView) bindSoundViews.third;
                        MultiStateHolder bindSoundView = MultiStateHolder.bindSoundView((LinearLayout) ((MultiStateHolder) bindSoundViews.first).primary);
                        FlashStateHolder flashStateHolder = this.soundItemInfo;
                        requireContext();
                        flashStateHolder.cache = (Spinner) bindSoundView.secondary;
                        IntSpinnerCallback bind = IntSpinnerCallback.bind(constraintLayout);
                        this.flashView = (FlashView) bind.first;
                        this.spacer = (Space) bind.second;
                        this.fullScreenButton = FullScreenBinding.bind(constraintLayout).button;
                        this.powerButtonBinding = PowerButtonBinding.bindPower(constraintLayout);
                        this.screenButtonsBinding = ScreenButtonsBinding.bindScreen(constraintLayout);
                        this.screenButtonsMainBinding = ScreenButtonsBinding.bindScreenMain(constraintLayout);
                        initScreenButtons();
                        this.activatedItemInfoBinding = CornerRadiusBinding.bind(constraintLayout);
                        this.bottomContentBinding = TypedHolder.bindBottomContent(constraintLayout);
                        this.fineTuneButtonBinding = PowerButtonBinding.bindFineTune(constraintLayout);
                        this.fineTuneControlsContainer = (LinearLayout) this.binding.first;
                        this.flashStrengthSeekbarBinding = MultiStateHolder.bindStrengthView(constraintLayout);
                        getFlashView().setShowOverDraw(false);
                        this.updatingFlashHoldEdit = true;
                        FragmentManager childFragmentManager = getChildManager();
                        childFragmentManager.getClass();
                        FlashType deviceLedType = getFlashType();
                        ActivatedType activatedType = this.activatedType;
                        activatedType.getClass();
                        if (childFragmentManager.findFragmentByTag("LightLightCharacteristics") == null) {
                            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                            Fragment soundActivatedFragment2 = new SoundActivatedFragment2();
                            Bundle bundle2 = new Bundle();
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
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onListeningPaused() {
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void onStart2() {
        this.soundShared.updateMeter();
    }

    @Override
    public final void updateFineTuneButtons(boolean z2) {
        super.updateFineTuneButtons(z2);
        View view = this.fineTuneControlsContainer;
        view.setVisibility(z2 ? 0 : 4);
    }

    @Override
    public final SoundVolumeMeter getSoundVolumeMeter() {
        SoundVolumeMeter soundVolumeMeter = this.soundMeter;
        if (soundVolumeMeter != null) {
            return soundVolumeMeter;
        }
        Preconditions2.throwUninitialized("soundMeter");
        throw null;
    }
}
