/*
 * Settings screen that builds one radio button per entry of the max_flash_frequencies integer
 * array and saves the chosen value to AppPreferences. Each button's view ID is the frequency
 * itself, so checking an ID and storing a frequency use the same number; onCreateView marks the
 * stored value, and onError with type 100 checks and persists a new one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.nordavik.flashlight.R;

public final class MaxFlashFrequencyFragment extends RadioGroupFragmentBase implements StateCallback {
   public MultiStateHolder binding;
   /**
    * Created with selector 17 in the constructor, before onCreateView needs it, and shared by
    * every radio button.
    */
   public final ActionClickListener2 clickListener;
   
   public MaxFlashFrequencyFragment() {
      clickListener = new ActionClickListener2(this, (byte) 17);
   }
   
   @Override
   public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.settings_max_flash_frequency_fragment, container, false);
      int radioGroupId = R.id.radioGroup;
      RadioGroup radioGroupView = (RadioGroup) ViewBindings.findChildViewById(rootView, radioGroupId);
      // If the radio group is absent, the error goes through ErrorLog.throwNullPointer with the
      // missing ID's resource name, and null is returned if that call returns.
      if (radioGroupView == null) {
         ErrorLog.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(radioGroupId)));
         return null;
      } else {
         ScrollView scrollRoot = (ScrollView) rootView;
         // The scroll view is passed twice; the inherited scrollView and radioGroup fields are
         // then taken from the holder's secondary and primary slots.
         binding = new MultiStateHolder(scrollRoot, radioGroupView, scrollRoot, (byte) 17);
         MultiStateHolder holder = binding;
         if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            ScrollView scroll = (ScrollView) holder.secondary;
            scrollView = scroll;
            holder = binding;
            if (holder == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               radioGroup = (RadioGroup) holder.primary;
               SpannableString hint = createHintSpannable();
               int[] frequencies = requireResources().getIntArray(R.array.max_flash_frequencies);
               int currentFrequency = AppPreferences.getInstance().getMaxFlashFrequency();
               int len = frequencies.length;
               for (int i = 0; i < len; i++) {
                  Object[] formatArgs = new Object[2];
                  int freq = frequencies[i];
                  View button = inflater.inflate(R.layout.settings_radio_button_item, (ViewGroup) null);
                  RadioButton radioButton = (RadioButton) button;
                  formatArgs[0] = freq;
                  formatArgs[1] = this.getString(R.string.frequency_hertz_label);
                  CharSequence label = this.getFormattedString(R.string.max_flash_frequency_item, formatArgs);
                  // Only the 20 entry gets the hint text, appended after three spaces.
                  if (freq == 20) {
                     label = TextUtils.concat(label, "   ", hint);
                  }
                  // Using the frequency as the ID lets check(freq) here and in onError select this
                  // button; duplicate frequencies in the array would share one ID.
                  radioButton.setId(freq);
                  radioButton.setText(label);
                  radioButton.setOnClickListener(clickListener);
                  this.getRadioGroup().addView((View) radioButton);
                  if (freq == currentFrequency) {
                     this.getRadioGroup().check(freq);
                  }
               }
               return scrollRoot;
            }
         }
      }
   }
   
   @Override
   public final void onError(int type, Boolean success, Long value) {
      // Other types are ignored; value must be non-null here, and its long is narrowed to int
      // before it is used as a button ID and stored.
      if (type == 100) {
         int frequency = (int) value.longValue();
         this.getRadioGroup().check(frequency);
         AppPreferences.getInstance().setMaxFlashFrequency(frequency);
      }
   }
   
   @Override
   public final void onProgress(int i) {
   }
   
   @Override
   public final void onResult(int type, Boolean success, Long value) {
   }
}
