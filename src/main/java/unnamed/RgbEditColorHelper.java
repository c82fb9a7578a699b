/*
 * Keeps an RGB color picker, a hex text field and one text field per RGB channel in step. The
 * constructor pairs each channel with its input and clear button, and bindListeners attaches the
 * picker and text listeners. updateCurColor and updateChannel write a color back into the fields.
 * Each write is bracketed by an UpdateGuard, and a pending skipNext flag cancels exactly one write
 * and is then cleared.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import com.nordavik.flashlight.service.model.RgbChannel;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import top.defaults.colorpicker.ColorPickerView;

/**
 * Helper class to manage the logic between the RGB color picker and the related Hex and RGB edit
 * fields.
 */

public final class RgbEditColorHelper {

    /**
     * Held weakly so the helper does not keep the host alive; getHost can return null once the
     * host is collected.
     */
    public final WeakReference<ColorHost> hostRef;
    public final EditText hexField;
    public final ColorPickerView colorPicker;
    public final UpdateGuard guard;
    public final List<ChannelField> channelFields;

    public ColorHost getHost() {
        return hostRef.get();
    }

    public RgbEditColorHelper(
            Context context,
            ColorHost host,
            EditText hexField,
            List<EditText> channelInputs,
            ColorPickerView colorPicker
    ) {
        this.hexField = hexField;
        this.colorPicker = colorPicker;
        this.hostRef = new WeakReference<>(host);
        this.guard = new UpdateGuard();

        EditTextValidator.attachClearButton(hexField, context, new DispatchFunction3(this, (byte) 4));

        // One field per RgbChannel entry. The ith input is paired with the ith channel, so
        // channelInputs needs at least as many items as there are channels.
        ChannelField[] fields = new ChannelField[RgbChannel.getEntries().size()];
        for (int idx = 0; idx < fields.length; idx++) {
            RgbChannel ch = RgbChannel.getEntries().get(idx);
            EditText editText = channelInputs.get(idx);
            ChannelField field = new ChannelField(editText);
            EditTextValidator.attachClearButton(editText, context, new ChannelClearAction(field, this, ch));
            fields[idx] = field;
        }
        // The list order matches channel entry order, which updateChannel relies on when it
        // indexes by ordinal.
        this.channelFields = ListUtils.asList(fields);
    }

    /**
     * Bind events
     */
    public void bindListeners() {
        ColorChangeListener colorChangeListener = new ColorChangeListener(this);
        colorPicker.subscribe(colorChangeListener);

        // The hex field gets one dispatching watcher and each channel field its own watcher, so
        // edits in any field reach this helper.
        hexField.addTextChangedListener(new DispatchingTextWatcher(this, (byte) 10));

        Iterator<RgbChannel> iterator = RgbChannel.getEntries().iterator();
        int idx = 0;
        while (iterator.hasNext()) {
            RgbChannel ch = iterator.next();
            int nextIdx = idx + 1;
            // Guards against the index counter overflowing before it is used to read
            // channelFields.
            if (idx < 0) {
                CollectionChecks.throwIndexOverflow();
                throw null;
            }
            ChannelField field = channelFields.get(idx);
            field.editText.addTextChangedListener(
                    new ChannelTextWatcher(field, this, ch)
            );
            idx = nextIdx;
        }
    }

    public void updateCurColor(int rgbColor) {
        // Locale.US keeps the uppercase conversion free of locale-specific case rules.
        String hexColor = AccessibilityText.toHexString(rgbColor).toUpperCase(Locale.US);
        AppLog.INSTANCE.debug("updateCurColor to " + hexColor);
        // A pending skipNext cancels this single write and is cleared, so the next call writes
        // normally.
        if (guard.skipNext) {
            guard.skipNext = false;
            return;
        }
        // The guard is marked as updating while setText runs, which is when text watchers fire,
        // and is reset right afterwards.
        guard.beginUpdate(true);
        hexField.setText(hexColor);
        guard.updating = false;
    }

    public void updateChannels(int rgbColor) {
        Iterator<RgbChannel> iterator = RgbChannel.getEntries().iterator();
        while (iterator.hasNext()) {
            updateChannel(iterator.next(), rgbColor);
        }
    }

    public void updateChannel(RgbChannel ch, int rgbColor) {
        // Fields are looked up by channel ordinal and each has its own guard, so skipping one
        // channel leaves the others updating.
        ChannelField channelField = channelFields.get(ch.ordinal());
        UpdateGuard channelGuard = channelField.guard;
        if (channelGuard.skipNext) {
            channelGuard.skipNext = false;
            return;
        }
        channelGuard.beginUpdate(true);
        channelField.editText.setText(RgbChannel.Companion.valueToString(ch.get(rgbColor)));
        channelField.guard.updating = false;
    }
}
