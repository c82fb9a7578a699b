package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * Every call checks EmojiSupport.instance when it runs, so behaviour switches as soon as an
 * instance is set.
 */
public final class EmojiTextViewHelper extends EmojiHelperBase {

    public final EmojiTextViewHelperImpl textHelper;

    public EmojiTextViewHelper(TextView view) {
        textHelper = new EmojiTextViewHelperImpl(view);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        final boolean emojiCompatEnabled = EmojiSupport.instance != null;
        if (!emojiCompatEnabled) {
            // Without an EmojiCompat instance there is nothing to change.
            return;
        }
        textHelper.setEnabled(enabled);
    }

    @Override
    public final void setAllCaps(boolean allCaps) {
        final boolean emojiCompatEnabled = EmojiSupport.instance != null;
        if (!emojiCompatEnabled) {
            // Only remember the value while EmojiCompat is missing.
            textHelper.allCaps = allCaps;
            return;
        }
        textHelper.setAllCaps(allCaps);
    }

    @Override
    public final InputFilter[] filterInputs(InputFilter[] filters) {
        final boolean emojiCompatEnabled = EmojiSupport.instance != null;
        if (!emojiCompatEnabled) {
            // If EmojiCompat is not in use, we don't want to overwrite our currently applied
            // filters.
            return filters;
        }
        return textHelper.filterInputs(filters);
    }

    @Override
    public final boolean isAllCaps() {
        // Returns the stored flag in both modes, so a value set while EmojiCompat was missing
        // reads back unchanged.
        return textHelper.allCaps;
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        final boolean emojiCompatEnabled = EmojiSupport.instance != null;
        if (!emojiCompatEnabled) {
            // If EmojiCompat is not in use, we don't want to wrap the current transformation
            // method.
            return method;
        }
        return textHelper.wrapTransformationMethod(method);
    }

}
