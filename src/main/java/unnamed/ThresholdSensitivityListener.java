/*
 * Seek bar listener shared by the threshold bar (mode 0) and the sensitivity bar (any other mode)
 * of a sound-activated fragment. A user move maps the bar position to a value from the owner's
 * list and writes that value to the flash service's sound-activated item when it differs. The
 * changed value is saved to the matching stock preset, saved preset or saved shortcut, a change
 * event is emitted, and the parent fragment is asked to refresh. The tracking callbacks only flip
 * isTracking on the matching track state, and the threshold bar also swaps its thumb icon on every
 * progress change.
 */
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
        // getClass on seekBar acts as a null check: a null bar throws NullPointerException before
        // anything changes.
        seekBar.getClass();

        byte identifier = this.mode;
        androidx.fragment.app.Fragment frag;
        SeekBarState2 seekBar1;
        List ls;
        short buffer;
        if (identifier == 0) {
            seekBar1 = this.owner.thresholdTrack;

            if (seekBar1 == null) {
                // A track state that was never set is reported through throwUninitialized with the
                // field's name.
                Preconditions2.throwUninitialized("thresholdTrack");
                throw null;
            }

            // Updates go through only for changes from the user while the track state's
            // lastProgress is 0; programmatic progress changes skip straight to the thumb update.
            if (seekBar1.lastProgress == 0 && fromUser) {
                ls = this.owner.thresholds;

                if (ls == null) {
                    Preconditions2.throwUninitialized("thresholds");
                    throw null;
                }

                // progress is used directly as a list index, so the list needs at least the bar's
                // maximum plus one entries; for example, with thresholds [0, 50, 200], progress 2
                // selects 200, narrowed to short.
                buffer = ((Number) ls.get(progress)).shortValue();
                FlashService flashService = this.owner.flashService;

                // Without a flash service no value is stored, but the parent refresh below still
                // runs.
                if (flashService != null) {
                    SoundActivated current = flashService.soundActivatedItem;
                    if (current == null) {
                        Preconditions2.throwUninitialized("mSoundActivated");
                        throw null;
                    }

                    // An equal value skips the write, the persistence and the event, so moving
                    // back onto the current value does nothing here.
                    if (current.getThreshold() != buffer) {
                        SoundActivated changed = flashService.soundActivatedItem;
                        if (changed == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }
                        // The new value is set on the service's item before any persistence, so
                        // the item changes even when saving finds no matching preset.
                        changed.setThreshold(buffer);
                        BaseKey presetKey = flashService.soundActivatedItem;
                        if (presetKey == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }

                        // Only preset items are persisted; other items get just the setThreshold
                        // call.
                        if (presetKey.isPreset()) {
                            ActivatedRepository mainRepository;
                            {
                                mainRepository = FlashUtils.getRepository();

                                FlashType mFlashType = flashService.flashType;
                                SoundActivated temp = flashService.soundActivatedItem;
                                if (temp == null) {
                                    Preconditions2.throwUninitialized("mSoundActivated");
                                    throw null;
                                }
                                Long tempLong = temp.getId();
                                String tempString = temp.getName();

                                // Named-only items with a name are stored under a stock preset key
                                // in SharedPreferences, and nothing is saved if the name matches
                                // no stock preset. A named-only item with a null name falls
                                // through to the id branch.
                                if (temp.isNamedOnly() && tempString != null) {
                                   StockPreset stPre = StockPreset.Companion.getFromName(tempString);

                                   if (stPre != null) {
                                       // The key combines the stock preset, the current flash type
                                       // and soundThreshold.
                                       String key = ActivatedRepository.Companion.stockPresetKey(stPre, mFlashType, "soundThreshold");
                                        SharedPreferences sharePreNonConc = mainRepository.getPrefs();
                                        SharedPreferences.Editor edit = sharePreNonConc.edit();
                                        edit.getClass();
                                        // apply writes to disk asynchronously, so the listener
                                        // does not block the UI thread on the write.
                                        edit.putInt(key, (int) buffer);
                                        edit.apply();
                                   }
                                }
                                else if (tempLong != null) {
                                    // Items with an id update either a saved preset or a saved
                                    // shortcut, checked in that order; SoundActivatedFunction
                                    // variant 0 or 1 carries the new value.
                                    if (mainRepository.isSavedPreset(temp)) {
                                        mainRepository.updateSavedPreset(tempLong, mFlashType, new SoundActivatedFunction(buffer, (byte) 0));
                                    } else if (mainRepository.isSavedShortcut(temp)) {
                                        mainRepository.updateSavedShortcut(tempLong, mFlashType, new SoundActivatedFunction(buffer, (byte) 1));
                                    }
                                }
                            }
                        }

                        // The threshold changes are the service's first events.
                        flashService.firstEventsSource.emit(Unit.INSTANCE);
                    }
                }

                // The parent refresh runs after every accepted user change, even when the value
                // was unchanged or no service exists.
                frag = this.owner.getParentFragment();

                if (frag instanceof RefreshableHost) {
                    needRefresh = true;
                } else frag = null;

                // refresh is called only when the parent fragment implements RefreshableHost; any
                // other parent, or no parent, is ignored.
                if (needRefresh) ((RefreshableHost)frag).refresh();
            }

            int draw = R.drawable.ic_threshold_none;
            int draw2 = R.drawable.ic_threshold;
            // The thumb shows ic_threshold_none at progress 0 and ic_threshold otherwise, for user
            // and programmatic changes alike.
            this.owner.getThresholdSeekBar().setThumb(ContextCompat.getDrawable(this.owner.requireContext(), progress == 0 ? draw : draw2));
        }

        else {
            // Sensitivity mode mirrors the threshold path, using the sensitivities list, the
            // soundSensitivity key and SoundActivatedFunction variants 2 and 3, and it leaves the
            // thumb unchanged.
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

                // Indexing works as for the threshold list; for example, sensitivities [1, 5, 10]
                // with progress 1 gives 5.
                buffer = ((Number) ls.get(progress)).shortValue();
                FlashService flashService = this.owner.flashService;

                if (flashService != null) {
                    SoundActivated current = flashService.soundActivatedItem;
                    if (current == null) {
                        Preconditions2.throwUninitialized("mSoundActivated");
                        throw null;
                    }

                    // Only a differing sensitivity triggers the write, the persistence and the
                    // emitted event.
                    if (current.getSensitivity() != buffer) {
                        SoundActivated changed = flashService.soundActivatedItem;
                        if (changed == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }
                        changed.setSensitivity(buffer);
                        BaseKey presetKey = flashService.soundActivatedItem;
                        if (presetKey == null) {
                            Preconditions2.throwUninitialized("mSoundActivated");
                            throw null;
                        }

                        if (presetKey.isPreset()) {
                            ActivatedRepository thisRepository;
                            {
                                thisRepository = FlashUtils.getRepository();

                                FlashType flashType = flashService.flashType;

                                SoundActivated thatSoundActivated = flashService.soundActivatedItem;
                                if (thatSoundActivated == null) {
                                    Preconditions2.throwUninitialized("mSoundActivated");
                                    throw null;
                                }
                                Long longValId = thatSoundActivated.getId();
                                String sBName = thatSoundActivated.getName();

                                // Stock presets are looked up by name and saved under a key that
                                // includes the flash type; a named-only item without a name uses
                                // the id branch instead.
                                if (thatSoundActivated.isNamedOnly() && sBName != null) {
                                    StockPreset sP = StockPreset.Companion.getFromName(sBName);
                                        if (sP != null) {
                                            String stockPreKey = ActivatedRepository.Companion.stockPresetKey(sP, flashType, "soundSensitivity");
                                            SharedPreferences x = thisRepository.getPrefs();
                                            SharedPreferences.Editor editor = x.edit();
                                            editor.getClass();
                                            editor.putInt(stockPreKey, (int) buffer);
                                            editor.apply();
                                        }
                                }

                                else if (longValId != null) {

                                    // Saved preset is checked before saved shortcut; an id that
                                    // matches neither is left unsaved.
                                    if (thisRepository.isSavedPreset(thatSoundActivated)) {

                                        thisRepository.updateSavedPreset(longValId, flashType, new SoundActivatedFunction(buffer, (byte) 2));

                                    } else if (thisRepository.isSavedShortcut(thatSoundActivated)) {

                                        thisRepository.updateSavedShortcut(longValId, flashType, new SoundActivatedFunction(buffer, (byte) 3));

                                    }
                                }
                            }
                        }

                        // The sensitivity changes are the service's second events.
                        flashService.secondEventsSource.emit(Unit.INSTANCE);
                    }
                }

                frag = this.owner.getParentFragment();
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

        // Marks the matching track state as being dragged; mode 0 picks the threshold track and
        // any other mode picks the sensitivity track.
        if (this.mode == 0) {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Threshold onStartTrackingTouch";
            log.debug(appLogString);
            mSeekBar = frag.thresholdTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("thresholdTrack");
                throw null;
            }

            mSeekBar.isTracking = true;
        } else {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Sensitivity onStartTrackingTouch";
            log.debug(appLogString);

            mSeekBar = frag.sensitivityTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("sensitivityTrack");
                throw null;
            }

            mSeekBar.isTracking = true;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        SoundActivatedFragment3 frag = this.owner;
        String appLogString;
        SeekBarState2 mSeekBar;
        // Clears the isTracking flag that onStartTrackingTouch set on the same track state.
        if (this.mode == 0) {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Threshold onStopTrackingTouch";
            log.debug(appLogString);
            mSeekBar = frag.thresholdTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("thresholdTrack");
                throw null;
            }

            mSeekBar.isTracking = false;
        } else {
            AppLog log = AppLog.INSTANCE;
            appLogString = "Sensitivity onStopTrackingTouch";
            log.debug(appLogString);
            mSeekBar = frag.sensitivityTrack;

            if (mSeekBar == null) {
                Preconditions2.throwUninitialized("sensitivityTrack");
                throw null;
            }

            mSeekBar.isTracking = false;
        }
    }
}
