/*
 * Holds the views of one screen layout: four groups of text field, input layout and seek bar, plus
 * six image views and a toolbar. The full constructor stores each view in its own field and again
 * under the textField, textLayout and imageView aliases, so both sets of names point at the same
 * objects. The one-argument constructor sets only editText1 and leaves every other field null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutBindings {
    /**
     * editText1 is the only final field and is set by both constructors; every other field is
     * public and can be reassigned.
     */
    public final Object editText1;
    public Object inputLayout1;
    public Object seekBar1;
    public Object image1;
    public Object image2;
    public Object editText2;
    public Object inputLayout2;
    public Object seekBar2;
    public Object image3;
    public Object image4;
    public Object editText3;
    public Object inputLayout3;
    public Object seekBar3;
    public Object toolbar;
    public Object editText4;
    public Object inputLayout4;
    public Object seekBar4;
    public Object image5;
    public Object image6;
    // The same views under the names the padding editor reads them by.
    public Object textField1, textField2, textField3, textField4;
    public Object textLayout1, textLayout2, textLayout3, textLayout4;
    public Object imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;

    public LayoutBindings(ConstraintLayout layout, TextInputEditText editText1, TextInputLayout inputLayout1, SeekBar seekBar1, ImageView image1, ImageView image2, TextInputEditText editText2, TextInputLayout inputLayout2, SeekBar seekBar2, ImageView image3, ImageView image4, TextInputEditText editText3, TextInputLayout inputLayout3, SeekBar seekBar3, Toolbar toolbar, TextInputEditText editText4, TextInputLayout inputLayout4, SeekBar seekBar4, ImageView image5, ImageView image6) {
        this.editText1 = editText1;
        this.inputLayout1 = inputLayout1;
        this.seekBar1 = seekBar1;
        this.image1 = image1;
        this.image2 = image2;
        this.editText2 = editText2;
        this.inputLayout2 = inputLayout2;
        this.seekBar2 = seekBar2;
        this.image3 = image3;
        this.image4 = image4;
        this.editText3 = editText3;
        this.inputLayout3 = inputLayout3;
        this.seekBar3 = seekBar3;
        this.toolbar = toolbar;
        this.editText4 = editText4;
        this.inputLayout4 = inputLayout4;
        this.seekBar4 = seekBar4;
        this.image5 = image5;
        this.image6 = image6;
        // The aliases are copied once here. Reassigning a field later does not update its alias,
        // and reassigning an alias does not update its field.
        textField1 = editText1; textField2 = editText2; textField3 = editText3; textField4 = editText4;
        textLayout1 = inputLayout1; textLayout2 = inputLayout2; textLayout3 = inputLayout3; textLayout4 = inputLayout4;
        imageView1 = image1; imageView2 = image2; imageView3 = image3;
        imageView4 = image4; imageView5 = image5; imageView6 = image6;
    }

    public LayoutBindings(ads_mobile_sdk.sg0 source) {
        // Here editText1 holds the source object, not a text field.
        this.editText1 = source;
    }
}
