package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.service.model.FlashState;

import kotlin.jvm.functions.Function0;

/** Reads a value from a fragment when first asked; kind 10 is the slide editor's default color. */
public final class FragmentProvider implements Function0<Object> {
    public final Fragment fragment;
    public final byte kind;

    public FragmentProvider(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return fragment.requireArguments().getInt("defaultFillColor", FlashState.On.getDefaultColor());
    }
}
