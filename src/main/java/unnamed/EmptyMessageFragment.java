package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

/**
 * Shown in place of the light-source pager when the device allows no light source.
 */
public final class EmptyMessageFragment extends Fragment {
    public EmptyMessageFragment() {
        super(R.layout.blank_fragment);
    }
}
