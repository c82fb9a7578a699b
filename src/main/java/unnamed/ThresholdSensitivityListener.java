package unnamed;

import kotlin.Unit;
import androidx.core.content.ContextCompat;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.StockPreset;

import java.util.List;

public final class ThresholdSensitivityListener implements SeekBar.OnSeekBarChangeListener {
    public final byte mode;
    public final SoundActivatedFragment3 owner;
    public ThresholdSensitivityListener(SoundActivatedFragment3 owner, byte layout) {
        this.mode = layout;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        boolean needRefresh = false;
        seekBar.getClass();

        byte identifier = this.mode;
        BaseFragment frag;
        SeekBarState2 seekBar1;
        List ls;
        short buffer;
        if (identifier == 0) {
            seekBar1 = this.owner.thresholdTrack;

            if (seekBar1 == null) {
                Preconditions2.throwUninitialized("thresholdTrack");
                throw null;
            }

            if (seekBar1.lastProgress == 0 && fromUser) {
                ls = this.owner.thresholds;

                if (ls == null) {
                    Preconditions2.throwUninitialized("thresholds");
                    throw null;
                }

                buffer = ((Number) ls.get(progress)).shortValue();
                FlashService flashService = this.owner.flashService;

                if (flashService != null) {
                    SoundActivated current = flashService.soundActivated;
                    if (current == null) {
                        Preconditions2.throwUninitialized("mSoundActivated");
                        throw null;
                    }

                    if (current.getThreshold() != buffer) {
                        SoundActivated changed = flashService.soundActivated;
                        if (changed == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }
                        changed.setThreshold(buffer);
                        BaseKey presetKey = flashService.soundActivated;
                        if (presetKey == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }

                        if (presetKey.isPreset()) {
                            ClipboardRepository mainRepository;
                            {
                                mainRepository = FlashServiceCompanion.getRepository();

                                FlashType mFlashType = flashService.flashType;
                                SoundActivated temp = flashService.soundActivated;
                                if (temp == null) {
                                    Preconditions2.throwUninitialized("mSoundActivated");
                                    throw null;
                                }
                                Long tempLong = temp.getId();
                                String tempString = temp.getName();

                                if (temp.isNamedOnly() && tempString != null) {
                                   StockPreset stPre = StockPreset.Companion.getFromName(tempString);

                                   if (stPre != null) {
                                       String key = ClipboardRepository.stockPresetKey(stPre, mFlashType, "soundThreshold");
                                        SharedPreferences sharePreNonConc = mainRepository.getPrefs();
                                        SharedPreferences.Editor edit = sharePreNonConc.edit();
                                        edit.getClass();
                                        edit.putInt(key, (int) buffer);
                                        edit.apply();
                                   }
                                }
                                else if (tempLong != null) {
                                    if (mainRepository.isActiveItem(temp)) {
                                        mainRepository.deactivateItem(tempLong, mFlashType, new SoundActivatedFunction(buffer, (byte) 0));
                                    } else if (mainRepository.isInactiveItem(temp)) {
                                        mainRepository.activateItem(tempLong, mFlashType, new SoundActivatedFunction(buffer, (byte) 1));
                                    }
                                }
                            }
                        }

                        BroadcastTravel bt = flashService.thresholdNotifier;
                        Unit unitValInstance = Unit.INSTANCE;

                        bt.post(unitValInstance);
                    }
                }

                frag = this.owner.parentFragment;

                if (frag instanceof RefreshableHost) {
                    needRefresh = true;
                } else frag = null;

                if (needRefresh) ((RefreshableHost)frag).refresh();
            }

            int draw = R.drawable.ic_threshold_none;
            int draw2 = R.drawable.ic_threshold;
            this.owner.getThresholdSeekBar().setThumb(ContextCompat.getDrawable(this.owner.requireContext(), progress == 0 ? draw : draw2));
        }

        else {
            seekBar1 = this.owner.sensitivityTrack;

            if (seekBar1 == null) {
                Preconditions2.throwUninitialized("sensitivityTrack");
                throw null;
            }

            if (seekBar1.lastProgress == 0 && fromUser) {
                ls = this.owner.sensitivities;

                if (ls == null) {
                    Preconditions2.throwUninitialized("sensitivities");
                    throw null;
                }

                buffer = ((Number) ls.get(progress)).shortValue();
                FlashService flashService = this.owner.flashService;

                if (flashService != null) {
                    SoundActivated current = flashService.soundActivated;
                    if (current == null) {
                        Preconditions2.throwUninitialized("mSoundActivated");
                        throw null;
                    }

                    if (current.getSensitivity() != buffer) {
                        SoundActivated changed = flashService.soundActivated;
                        if (changed == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }
                        changed.setSensitivity(buffer);
                        BaseKey presetKey = flashService.soundActivated;
                        if (presetKey == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }

                        if (presetKey.isPreset()) {
                            ClipboardRepository thisRepository;
                            {
                                thisRepository = FlashServiceCompanion.getRepository();

                                FlashType flashType = flashService.flashType;

                                SoundActivated thatSoundActivated = flashService.soundActivated;
                                if (thatSoundActivated == null) {
                                    Preconditions2.throwUninitialized("mSoundActivated");
                                    throw null;
                                }
                                Long longValId = thatSoundActivated.getId();
                                String sBName = thatSoundActivated.getName();

                                if (thatSoundActivated.isNamedOnly() && sBName != null) {
                                    StockPreset sP = StockPreset.Companion.getFromName(sBName);
                                        if (sP != null) {
                                            String stockPreKey = ClipboardRepository.stockPresetKey(sP, flashType, "soundSensitivity");
                                            SharedPreferences x = thisRepository.getPrefs();
                                            SharedPreferences.Editor editor = x.edit();
                                            editor.getClass();
                                            editor.putInt(stockPreKey, (int) buffer);
                                            editor.apply();
                                        }
                                }

                                else if (longValId != null) {

                                    if (thisRepository.isActiveItem(thatSoundActivated)) {

                                        thisRepository.deactivateItem(longValId, flashType, new SoundActivatedFunction(buffer, (byte) 2));

                                    } else if (thisRepository.isInactiveItem(thatSoundActivated)) {

                                        thisRepository.activateItem(longValId, flashType, new SoundActivatedFunction(buffer, (byte) 3));

                                    }
                                }
                            }
                        }

                        flashService.sensitivityNotifier.post(Unit.INSTANCE);
                    }
                }

                frag = this.owner.parentFragment;
                if (frag instanceof RefreshableHost) {
                    needRefresh = true;
                } else frag = null;

                if (needRefresh) ((RefreshableHost)frag).refresh();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        SoundActivatedFragment3 frag = this.owner;
        SeekBarState2 mSeekBar;
        String appLogString;

        if (this.mode == 0) {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Threshold onStartTrackingTouch";
            log.debug(appLogString);
            mSeekBar = frag.thresholdTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("thresholdTrack");
                throw null;
            }

            mSeekBar.trackingStopped = true;
        } else {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Sensitivity onStartTrackingTouch";
            log.debug(appLogString);

            mSeekBar = frag.sensitivityTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("sensitivityTrack");
                throw null;
            }

            mSeekBar.trackingStopped = true;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        SoundActivatedFragment3 frag = this.owner;
        String appLogString;
        SeekBarState2 mSeekBar;
        if (this.mode == 0) {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Threshold onStopTrackingTouch";
            log.debug(appLogString);
            mSeekBar = frag.thresholdTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("thresholdTrack");
                throw null;
            }

            mSeekBar.trackingStopped = false;
        } else {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Sensitivity onStopTrackingTouch";
            log.debug(appLogString);
            mSeekBar = frag.sensitivityTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("sensitivityTrack");
                throw null;
            }

            mSeekBar.trackingStopped = false;
        }
    }
}
