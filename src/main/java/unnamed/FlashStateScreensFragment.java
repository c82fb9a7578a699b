package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.nordavik.flashlight.service.model.ActivatedItem;

/**
 * Base of the item editors whose entries hold one screen per FlashState (strobes, sound
 * flashes): the slide editor's result lands in the entry and state it was opened for, and the
 * light-characteristic panel shows the item being edited.
 */
public abstract class FlashStateScreensFragment<T extends ActivatedItem, U extends Parcelable> extends ActivatedItemEditFragment<T, U> implements FlashScreenItemSource {
    public static final int stability = 0;

    @Override
    public abstract FlashScreenAdapter getFlashScreensAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener follows this fragment's lifecycle, so it only takes results while started.
        getParentFragmentManager().setFragmentResultListener("flashScreenEditRequest", this,
                new ResultListenerAdapter(new DispatchFunction3(this, (byte) 3)));
    }
}
