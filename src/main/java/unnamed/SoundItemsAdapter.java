package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.service.model.SoundItem;

import java.util.List;

/** The sound flashes of a sound-activated item: each row shows its off and on screens and its cycles. */
public final class SoundItemsAdapter extends FlashScreenAdapter {
    public SoundItemsAdapter(List<SoundItem> soundItems, ActivatedItemEditFragment host, Bundle bundle) {
        super(soundItems, host, bundle);
    }

    @Override
    public Object newDefaultScreen() {
        return new SoundItem();
    }

    @Override
    public Object copyScreen(Object item) {
        return new SoundItem((SoundItem) item);
    }
}
