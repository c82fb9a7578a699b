/*
 * Serves several roles picked by the kind byte, and target and length mean different things in
 * each. Kind 1, from the Context constructor, keeps DialogParams in target and a resolved theme in
 * length; the setters fill the params and create copies them onto a new AppAlertDialog's
 * controller. Kind 2 expects target to hold a char buffer with length as its fill count:
 * ensureCapacity grows it, append fills it, toString renders it and recycle hands it to
 * CharArrayPool. Kind 3 stores a DataSource and a length, and any other kind given to the byte
 * constructor keeps a Paint that applyColor sets.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import java.util.Arrays;

public final class DialogBuilder {
    /**
     * Selects the role. Methods cast target without checking this value, so each method must be
     * called only on the kind it was written for.
     */
    public final byte kind;
    /**
     * Holds the theme id for kind 1, the used char count for kind 2, the caller's length for kind
     * 3, or the computed paint color for the other kinds.
     */
    public int length;
    public Object target;

    public DialogBuilder(byte kind) {
        this.kind = kind;
        // Any kind but 2 gets a Paint in target, colored through applyColor. Kind 2 leaves target
        // null, so a char buffer must be placed there before the buffer methods are used.
        if (this.kind != 2) {
            Paint clearPaint = new Paint();
            this.target = new Paint();
            this.applyColor(-16777216);
            clearPaint.setColor(0);
            Paint fillPaint = new Paint(4);
            fillPaint.setStyle(Paint.Style.FILL);
            new Paint(fillPaint);
        }
    }

    @Override
    public String toString() {
        // Kind 2 renders only the used prefix of the buffer: a buffer holding a, b, c with length
        // 2 gives "ab". Other kinds use Object's default text.
        return this.kind != 2 ? super.toString() : new String((char[])this.target, 0, this.length);
    }

    public final void applyColor(int color) {
        // The paint color and length both receive the result of ColorTools.withAlpha(color, 68),
        // so length mirrors the color actually set.
        this.length = ColorTools.withAlpha(color, 68);
        ColorTools.withAlpha(color, 20);
        ColorTools.withAlpha(color, 0);
        ((Paint)this.target).setColor(this.length);
    }

    /**
     * Kind 1 only. Builds the dialog from the params' themed context and the theme kept in length,
     * then copies each non-null params field onto the dialog's controller.
     */
    public final AppAlertDialog create() {
        DialogParams params = (DialogParams)this.target;
        AppAlertDialog dialog = new AppAlertDialog(params.context, this.length);
        DialogController controller = dialog.controller;
        View customView = params.customTitleView;
        // A custom title view takes the place of both the title text and the icon; those two are
        // applied only when no custom title view is set.
        if (customView != null) {
            controller.customTitleView = customView;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                // The controller's views may not exist yet, so the value is always stored on the
                // controller and pushed into the view only when one is present.
                if (titleView != null) {
                    titleView.setText(title);
                }
            }

            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(0);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }

        CharSequence message = params.message;
        if (message != null) {
            controller.message = message;
            TextView messageView = controller.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }

        CharSequence positiveText = params.positiveText;
        if (positiveText != null) {
            // The values -1, -2 and -3 are the DialogInterface positive, negative and neutral
            // button ids.
            int whichPositive = -1;
            controller.setButton(whichPositive, positiveText, params.positiveListener);
        }

        CharSequence negativeText = params.negativeText;
        if (negativeText != null) {
            int whichNegative = -2;
            controller.setButton(whichNegative, negativeText, params.negativeListener);
        }

        CharSequence neutralText = params.neutralText;
        if (neutralText != null) {
            int whichNeutral = -3;
            controller.setButton(whichNeutral, neutralText, params.neutralListener);
        }

        // A list is built when either items or an adapter was given. Multi-choice always wraps
        // items in a CheckedListAdapter and ignores any supplied adapter; the other modes prefer
        // the supplied adapter and fall back to a SimpleListAdapter over items.
        if (params.items != null || params.adapter != null) {
            AlertController.RecycleListView listView = (AlertController.RecycleListView)params.inflater.inflate(controller.listLayout, null);
            ListAdapter adapter;
            if (params.multiChoice) {
                adapter = new CheckedListAdapter(params, params.context, controller.multiChoiceItemLayout, params.items, listView);
            } else {
                int itemLayout = params.singleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
                adapter = params.adapter;
                if (adapter == null) {
                    adapter = new SimpleListAdapter(params.context, itemLayout, android.R.id.text1, params.items);
                }
            }

            controller.adapter = adapter;
            controller.checkedItem = params.checkedItem;
            // An item click listener takes precedence; the multi-choice listener is attached only
            // when no item click listener is set.
            if (params.itemClickListener != null) {
                listView.setOnItemClickListener(new ItemClickListener(params, controller));
            } else if (params.multiChoiceListener != null) {
                listView.setOnItemClickListener(new CursorItemClickListener(params, listView, controller));
            }

            int choiceMode;
            // Choice mode 1 is ListView single choice and 2 is multiple choice; a plain list keeps
            // the list view's default mode.
            if (params.singleChoice) {
                choiceMode = 1;
                listView.setChoiceMode(choiceMode);
            } else if (params.multiChoice) {
                choiceMode = 2;
                listView.setChoiceMode(choiceMode);
            }

            controller.listView = listView;
        }

        View footer = params.view;
        if (footer != null) {
            controller.view = footer;
            // The custom view is installed without explicit spacing values.
            controller.viewSpacingSpecified = false;
        }

        // These dialog settings do not come from params: the dialog is always cancelable,
        // including by touching outside it, and has no cancel or dismiss listener. Only the key
        // listener is taken from params.
        dialog.setCancelable(true);
        boolean canceledOnTouchOutside = true;
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyListener keyListener = params.keyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }

        return dialog;
    }

    /**
     * Returns the buffer to the shared pool only while the pool's total char count stays below
     * PoolLimits.maxTotalChars; otherwise the buffer is dropped. After a successful add, the pool
     * and this builder hold the same array.
     */
    public final void recycle() {
        CharArrayPool pool = CharArrayPool.INSTANCE;
        char[] buffer = (char[])this.target;
        // Locking the pool keeps the size check and the add together when several threads recycle
        // at once.
        synchronized (pool) {
            int totalChars = pool.totalChars;
            if (buffer.length + totalChars < PoolLimits.maxTotalChars) {
                pool.totalChars = totalChars + buffer.length;
                pool.arrays.addLast(buffer);
            }
        }
    }

    public final void append(String text) {
        // getClass() serves as a null check, so a null text throws NullPointerException here.
        text.getClass();
        int count = text.length();
        if (count == 0) {
            return;
        }
        // Room is made before copying: a length of 5 plus 3 new chars needs space for 8.
        this.ensureCapacity(this.length, count);
        char[] buffer = (char[])this.target;
        int offset = this.length;
        text.getChars(0, text.length(), buffer, offset);
        this.length += count;
    }

    /**
     * Grows the buffer to offset plus extra, or to twice offset when that is larger, and keeps the
     * old contents. Because the test uses <=, a buffer exactly as long as the need is also grown.
     * For example, capacity 8, offset 6 and extra 2 give a need of 8, doubled to 12, so the new
     * capacity is 12.
     */
    public final void ensureCapacity(int offset, int extra) {
        int required = extra + offset;
        char[] buffer = (char[])this.target;
        if (buffer.length <= required) {
            int doubled = offset << 1;
            if (required <= doubled) {
                required = doubled;
            }

            this.target = Arrays.copyOf(buffer, required);
        }
    }

    public final void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams params = (DialogParams)this.target;
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
    }

    public final void setMessage(int textId) {
        DialogParams params = (DialogParams)this.target;
        params.message = params.context.getText(textId);
    }

    /**
     * The theme is resolved twice: from 0 for the value kept in length, then from that result for
     * the ContextThemeWrapper that the dialog params wrap.
     */
    public DialogBuilder(Context context) {
        this.kind = 1;
        int theme = AppAlertDialog.resolveTheme(context, 0);
        this.target = new DialogParams(new ContextThemeWrapper(context, AppAlertDialog.resolveTheme(context, theme)));
        this.length = theme;
    }

    /**
     * Kind 3 rejects a null DataSource before storing it with the given length.
     */
    public DialogBuilder(DataSource source, int length) {
        this.kind = 3;
        NullChecks.checkNotNull(source);
        this.target = source;
        this.length = length;
    }
}
