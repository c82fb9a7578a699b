/*
 * Shows a colour picker dialog that keeps one current colour in sync across a picker wheel, a hex
 * field, three channel fields, a preview view and lists of preset and recent colours, and reports
 * the colour to a target fragment when OK is pressed. Each edit path ends in applyColor or
 * setCurrentColor, which store the colour and rewrite the other inputs. The colorEditUpdating and
 * channelUpdating flags stop a field from being rewritten while its own text change is being
 * handled. Callers build the dialog with newInstance, and the current colour survives recreation
 * through onSaveInstanceState.
 */
package com.nordavik.flashlight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.RgbChannel;

import unnamed.AppLog;
import unnamed.IntegerArrayChoice;
import unnamed.PresetColorsAdapter;
import unnamed.ProtoDefaults;
import unnamed.RecentColorsAdapter;
import unnamed.ResultListener;


import java.util.ArrayList;
import java.util.List;

import util.TimeUtils;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;


/**
 * Implements ResultListener so the preset and recent colour lists can call back into the dialog
 * with the colour that was tapped.
 */
public class ColorDialog extends DialogFragment implements DialogInterface.OnShowListener, ResultListener {
    final int defaultMode = 0;

    /**
     * Current colour as ARGB, written only by setCurrentColor.
     */
    protected Integer color;
    /**
     * True while the hex field's own change is being handled, so setCurrentColor leaves that
     * field's text alone instead of rewriting it under the cursor.
     */
    protected boolean colorEditUpdating;
    /**
     * One flag per channel, indexed by ordinal, doing for each channel field what
     * colorEditUpdating does for the hex field.
     */
    protected boolean[] channelUpdating = new boolean[RgbChannel.values().length];

    protected PresetColorsAdapter presetColorsAdapter;
    protected RecentColorsAdapter recentColorsAdapter;

    @BindView(R.id.topWrapper)
    protected View mTopWrapper;
    @BindView(R.id.presetColorsWrapper)
    protected View mPresetColorWrapper;
    @BindView(R.id.colorView)
    protected ColorView mColorView;
    @BindView(R.id.colorEdit)
    protected EditText mColorEdit;
    @BindView(R.id.colorPickerView)
    protected ColorPickerView mColorPickerView;

    @BindView(R.id.presetColors)
    protected RecyclerView mPresetColors;
    @BindView(R.id.recentColors)
    protected RecyclerView mRecentColors;

    /**
     * Filled in R, G, B order and indexed by RgbChannel ordinal, so the enum's constant order must
     * match these ids.
     */
    @BindViews({R.id.colorREdit, R.id.colorGEdit, R.id.colorBEdit})
    protected EditText[] mChannelEdit = new EditText[RgbChannel.values().length];
    protected View dialogView;

    protected View.OnClickListener presetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The colour comes from the clicked view's tag, and a view with no tag is ignored.
            Integer color = (Integer) v.getTag();
            if (color == null)
                return;
            applyColor(color);
        }
    };

    public ColorDialog() {
        //required empty constructor
    }

    public interface ColorSelectionListener {
        /**
         * Receives the chosen colour with the dialog id and the optional user data, which is null
         * when newInstance got none.
         */
        void onColorPicked(int dialogId, int color, Integer data);
    }

    public static List<Integer> getPresetColors() {
        // Copies the preset_colors integer array resource into a new list, keeping its order.
        final int[] colors = App.instance.getResources().getIntArray(R.array.preset_colors);
        return new ArrayList<Integer>() {
            {
                for (int color : colors)
                    add(color);
            }
        };
    }

    public static ColorDialog newInstance(int dialogId, int title, int color, Integer userData, List<Integer> presetColors) {
        Bundle args = new Bundle();
        args.putInt("dialogId", dialogId);
        args.putInt("title", title);
        args.putInt("color", color);
        // The "presetColors" and "data" keys are written only when a value is given, and readers
        // check for them. A null preset list therefore reaches the preset adapter as null, and
        // missing user data is reported as null.
        if (presetColors != null)
            args.putIntegerArrayList("presetColors", new ArrayList<>(presetColors));
        if (userData != null)
            args.putInt("data", userData);

        ColorDialog fragment = new ColorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /** The "more colors" item of the lists; this dialog shows none. */
    @Override
    public void onComplete() {
    }

    /** A tap on a preset or recent colour. */
    @Override
    public void onError(int color, String id) {
        onColorSourceSelected(id, color);
    }

    public void onColorSourceSelected(String id, int color) {
        // Only taps from lists with these two ids change the colour, and any other id is ignored.
        switch (id) {
            case "presetColors":
            case "recentColors":
                applyColor(color);
                return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("color", color);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();

        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View view = inflater.inflate(R.layout.color_dialog, null);
        // Binding must come before setCurrentColor below, which writes into the bound views.
        ButterKnife.bind(this, view);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The target fragment must implement ColorSelectionListener, otherwise OK
                        // just closes the dialog.
                        ColorSelectionListener listener = getSelectionListener();
                        if (listener == null)
                            return;

                        // The -1 default is never reached because the key is checked first.
                        listener.onColorPicked(getDialogId(), color, args.containsKey("data") ? args.getInt("data", -1) : null);
                    }
                });

        // A saved colour wins over the argument, so recreation keeps the latest pick. This runs
        // before the text watchers below are attached, so the first fill does not trigger the
        // change handlers.
        setCurrentColor(savedInstanceState == null ? args.getInt("color") : savedInstanceState.getInt("color"));

        for (final RgbChannel channel : RgbChannel.values()) {
            final int index = channel.ordinal();
            mChannelEdit[index].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The flag is raised around the handler so setCurrentColor skips the field
                    // being typed in while still updating the other channels and the hex field.
                    channelUpdating[index] = true;
                    onChannelTextChanged(channel, s.toString());
                    channelUpdating[index] = false;
                }
            });

            mChannelEdit[index].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On losing focus, text above 255, e.g. "300", is replaced with "255".
                    // onChannelTextChanged already treats that value as 255. Blank text is left as
                    // it is.
                    if (!hasFocus) {
                        EditText editText = (EditText) v;
                        String s = editText.getText().toString();

                        //ensure that channel values aren't > 255
                        if (s == null || s.trim().isEmpty())
                            return;

                        try {
                            int value = Integer.valueOf(s);
                            if (value > 255) {
                                channelUpdating[index] = true;
                                // Rewriting the text fires the watcher again, which finds the
                                // colour unchanged and returns.
                                editText.setText("255");
                                channelUpdating[index] = false;
                            }
                        } catch (NumberFormatException e) {
                            AppLog.error(e, "format %s color channel", channel.name());
                        }
                    }
                }
            });
        }

        mColorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                colorEditUpdating = true;
                onHexTextChanged(s.toString());
                colorEditUpdating = false;
            }
        });

        mColorPickerView.setInitialColor(color);
        mColorPickerView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean close) {
                // Only moves made by the user are taken. When close is set, the colour is also
                // added to the list read from ProtoDefaults.DEFAULT_OPTIONS, as applyColor does.
                if (fromUser) {
                    setCurrentColor(color);
                    if (close)
                        ((IntegerArrayChoice) ProtoDefaults.DEFAULT_OPTIONS.getValue()).add(color);
                }
            }
        });

        ArrayList<Integer> presetColors = args.getIntegerArrayList("presetColors");

        // onColorSourceSelected matches this id string when a preset is tapped.
        presetColorsAdapter = new PresetColorsAdapter("presetColors", this, presetColors, true, false);
        recentColorsAdapter = new RecentColorsAdapter(this);

        mPresetColors.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mPresetColors.setAdapter(presetColorsAdapter);
        mRecentColors.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mRecentColors.setAdapter(recentColorsAdapter);

        AlertDialog dialog = builder.create(); // create the custom AlertDialog
        // The back key can still dismiss the dialog, but taps outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.setOnShowListener(this);

        // Kept for onShow, which resizes this view and hides the keyboard for its focused child.
        dialogView = view;
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Context appContext = requireContext();

        int screenHeight = TimeUtils.getScreenHeight(requireContext());
        int padding = (int) TimeUtils.dpToPx(appContext, 48);
        int maxDialogHeight = screenHeight - (int) TimeUtils.dpToPx(appContext, 100);
        int maxPickerHeight = (int) appContext.getResources().getDimension(R.dimen.dialog_custom_view_max_height);

        // On compact screens the view height is the dialog width plus the two wrapper heights plus
        // 48 dp, capped by screen height less 100 dp and by the max-height dimension. For example,
        // 900 + 300 + 200 + 144 px gives 1544, which a 1400 px dimension cuts to 1400.
        if (TimeUtils.isCompactScreen(appContext)) {
            int customViewHeight = dialogView.getWidth() + mTopWrapper.getHeight() + mPresetColorWrapper.getHeight();

            customViewHeight += padding;

            if (customViewHeight > maxDialogHeight)
                customViewHeight = maxDialogHeight;

            if (customViewHeight > maxPickerHeight)
                customViewHeight = maxPickerHeight;

            ViewGroup.LayoutParams params = dialogView.getLayoutParams();
            params.height = customViewHeight;
            dialogView.setLayoutParams(params);
        }

        TimeUtils.hideKeyboard(appContext, dialogView.findFocus());
    }

    protected ColorSelectionListener getSelectionListener() {
        if (getTargetFragment() instanceof ColorSelectionListener)
            return (ColorSelectionListener) getTargetFragment();
        else
            return null;
    }

    protected int getDialogId() {
        // Reads the id given to newInstance, so the arguments bundle must be set.
        return getArguments().getInt("dialogId");
    }

    protected void onHexTextChanged(String s) {
        int color = 0;
        try {
            // The field holds no alpha: the colour typed is opaque.
            color = Integer.valueOf(s, 16) | 0xFF000000;
        } catch (NumberFormatException e) {
            AppLog.error(e, "parse color value %s", s);
        }

        // The comparison unboxes this.color, so it compares by value. An equal colour ends the
        // chain that setCurrentColor's write to this field starts.
        if (color == this.color)
            return;

        applyColor(color);
    }

    protected void onChannelTextChanged(RgbChannel channel, String s) {
        int color = 0;
        try {
            // The typed value is clamped to 0..255, e.g. "300" gives 255 and "-4" gives 0, before
            // channel.set puts it into the current colour.
            color = Integer.valueOf(s);
            if (color < 0) color = 0;
            if (color > 255) color = 255;
        } catch (NumberFormatException e) {
            AppLog.error(e, "parse %s color channel value %s", channel.name(), s);
        }

        color = channel.set(this.color, color);
        // An unchanged colour returns here, which ends the chain started when setCurrentColor
        // writes this field.
        if (color == this.color)
            return;

        applyColor(color);
    }

    protected void applyColor(int color) {
        // Used for choices made outside the picker: it moves the picker to the colour, then
        // updates the preview and the fields.
        mColorPickerView.setInitialColor(color);
        setCurrentColor(color);
        ((IntegerArrayChoice) ProtoDefaults.DEFAULT_OPTIONS.getValue()).add(color);
    }

    protected void setCurrentColor(int color) {
        this.color = color;
        // The colour goes to the preview, then to each field not currently being edited. The hex
        // field gets the low 24 bits as six upper-case digits.
        mColorView.setFirstCellFillColor(color);
        if (!colorEditUpdating)
            mColorEdit.setText(String.format("%06X", color & 0xFFFFFF));

        for (RgbChannel channel : RgbChannel.values()) {
            int index = channel.ordinal();
            if (!channelUpdating[index])
                mChannelEdit[index].setText(RgbChannel.Companion.valueToString(channel.get(color)));
        }
    }
}
