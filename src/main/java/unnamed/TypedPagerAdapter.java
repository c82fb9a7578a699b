package unnamed;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

public final class TypedPagerAdapter extends m61 {
    public final FlashType flashType;
    public final ActivatedType activatedType;

    public TypedPagerAdapter(b61 fragmentManager, kp1 lifecycle, FlashType flashType, ActivatedType activatedType) {
        super(fragmentManager, lifecycle);
        this.flashType = flashType;
        this.activatedType = activatedType;
    }

    @Override
    public final int a() {
        // One page for each ActivatedPage entry.
        return ActivatedPage.entries.b();
    }

    @Override
    public final Fragment r(int i) {
        ((ActivatedSettingsPage) (ActivatedPage) ActivatedPage.entries.get(i)).getClass();
        FlashType flashType = this.flashType;
        ActivatedType activatedType = this.activatedType;
        Fragment fragment = new ActivatedSettingsFragment();
        Bundle bundle = new Bundle();
        // The enums are passed as ordinals, so reordering FlashType or ActivatedType changes what
        // stored arguments resolve to.
        bundle.putInt("flashType", flashType.ordinal());
        bundle.putInt("activatedType", activatedType.ordinal());
        fragment.a1(bundle);
        return fragment;
    }
}
