package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;

/**
 * The parser validateFloat runs on a numeric field: the field's text as a float (with the error
 * shown on the layout). Kind 0 reads an empty field as 0, any other kind as no value.
 */
public final class TextFieldAction implements Function0<Object> {
    public final EditText editText;
    public final Editable editable;
    public final TextInputLayout layout;
    public final byte kind;

    public TextFieldAction(EditText editText, Editable editable, TextInputLayout layout, byte kind) {
        this.editText = editText;
        this.editable = editable;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return EditTextValidator.parseNumberAsFloat(editText, editable, layout, kind == 0);
    }
}
