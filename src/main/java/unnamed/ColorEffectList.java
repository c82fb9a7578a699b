/*
 * Fans flash screen selections out to a set of FlashScreenCallback sinks and keeps the last one.
 * onFlashScreenSelected stores flash, screen and FlashScreen in colorState, plus the settings,
 * then forwards them to every sink. addAndApply replays the stored selection to a sink as it
 * joins, so late sinks catch up. replaceColor and undoReplaceColor change the stored FlashScreen
 * in place and broadcast again, and dismiss clears the state and passes the dismissal on.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.nordavik.flashlight.service.model.FlashScreen;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class ColorEffectList extends MonitorSet implements FlashScreenCallback {

    public ScreenSettings settings;
    public final FlashStateHolder colorState = new FlashStateHolder();

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final boolean add(Object element) {
        // Plain adds go through addAndApply so they get the replay too; an element that is not a
        // callback fails the cast.
        return addAndApply((FlashScreenCallback) element);
    }

    @Override
    public final boolean addAndApply(FlashScreenCallback sink) {
        sink.getClass();
        // The replay happens only when the base set reports the sink as newly added, and only once
        // a selection has been stored.
        boolean added = super.addAndApply(sink);
        if (added) {
            ScreenSettings current = this.settings;
            FlashStateHolder flashStateHolder = this.colorState;
            Object source = flashStateHolder.source;
            if (source != null) {
                sink.onFlashScreenSelected(
                        (Boolean) source,
                        (Integer) flashStateHolder.cache,
                        (FlashScreen) flashStateHolder.adapter,
                        current
                );
            }
        }
        return added;
    }

    @Override
    public final void onFlashScreenSelected(
            boolean flash,
            Integer screen,
            FlashScreen colorCommand,
            ScreenSettings settings
    ) {
        FlashStateHolder state = this.colorState;
        state.source = flash;
        state.cache = screen;
        state.adapter = colorCommand;
        state.initialized = false;
        this.settings = settings;

        // The stored state and the broadcast carry the same values, so a sink added later is
        // replayed exactly what earlier sinks received.
        Iterator iter = iterator();
        iter.getClass();
        while (iter.hasNext()) {
            ((FlashScreenCallback) iter.next()).onFlashScreenSelected(
                    flash,
                    screen,
                    colorCommand,
                    settings
            );
        }
    }

    /**
     * Unlike addAndApply, no stored selection is replayed; onChange runs instead, and only when
     * the sink was newly added.
     */
    public final boolean addAndRun(FlashScreenCallback sink, Function0 onChange) {
        sink.getClass();
        boolean added = super.addAndApply(sink);
        if (added) {
            onChange.invoke();
        }
        return added;
    }

    public final void replaceColor(Integer current, Integer replacement) {
        FlashStateHolder state = this.colorState;
        Object source = state.source;
        // Nothing happens until a selection has been stored.
        if (source != null) {
            boolean flash = (Boolean) source;
            FlashScreen colorCommand = (FlashScreen) state.adapter;
            if (colorCommand != null) {
                // The stored FlashScreen is changed in place, then the cached values are sent
                // again so every sink sees the result.
                colorCommand.replaceColor(current, replacement);
            }

            FlashStateHolder flashStateHolder = this.colorState;
            onFlashScreenSelected(
                    flash,
                    (Integer) flashStateHolder.cache,
                    (FlashScreen) flashStateHolder.adapter,
                    this.settings
            );
        }
    }

    public final void undoReplaceColor() {
        FlashStateHolder state = this.colorState;
        Object source = state.source;
        if (source != null) {
            boolean flash = (Boolean) source;
            FlashScreen colorCommand = (FlashScreen) state.adapter;
            // Sinks are notified again only when the undo returns true.
            if (colorCommand != null && colorCommand.undoReplaceColor()) {
                FlashStateHolder flashStateHolder = this.colorState;
                onFlashScreenSelected(
                        flash,
                        (Integer) flashStateHolder.cache,
                        (FlashScreen) flashStateHolder.adapter,
                        this.settings
                );
            }
        }
    }

    @Override
    public final void dismiss() {
        // The state and the settings are both cleared before the sinks are told.
        this.colorState.reset();
        this.settings = null;

        Iterator iter = iterator();
        iter.getClass();
        while (iter.hasNext()) {
            ((FlashScreenCallback) iter.next()).dismiss();
        }
    }
}
