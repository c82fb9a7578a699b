package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.service.model.ActivatedItem;

public abstract class BaseCharacteristicFragment<T extends ActivatedItem> extends ServiceAwareFragment {
    public FolderItemBinding binding;
    public MutableHolder viewModel;

    public final LazyValue itemAdapter = new LazyValue(new DefaultSettingsFactory((byte) 0));
    public final ItemTouchCallback controller = new ItemTouchCallback(this, (byte) 21);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View root = inflater.inflate(R.layout.light_characteristics_fragment, null, false);

        int missingId = R.id.lightCharacteristic;
        LightCharacteristic lightCharacteristic =
                (LightCharacteristic) ViewBindings.findChildViewById(root, R.id.lightCharacteristic);
        if (lightCharacteristic != null) {
            missingId = R.id.menuAnchor;
            View menuAnchor = ViewBindings.findChildViewById(root, R.id.menuAnchor);
            if (menuAnchor != null) {

                FrameLayout layout = (FrameLayout) root;
                this.binding = new FolderItemBinding(
                        layout,
                        lightCharacteristic,
                        menuAnchor,
                        (byte) 2
                );
                layout.getClass();

                LightCharacteristic characteristicView = getCharacteristicView();
                Context context = requireContext();
                characteristicView.setOnTouchListener(new LightTouchListener(characteristicView, this, context));
                return layout;
            }
        }
        Assertions.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        FlashScreenItemSource host = getHost();
        if (host != null) {
            PendingItem state = host.getPendingItem();
            if (state != null) {
                CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()),
                        null, new PendingItemJob(this, state, null), 3);
            }
        }
    }

    public abstract void onIndexChanged(int index);

    @Override
    public void onItemChanged(FlashService service) {
        service.getClass();
        if (!isItemMissing()) {
            return;
        }

        super.onItemChanged(service);

        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()),
                null, new ItemChangedJob(this, service, null), 3);
    }

    public abstract void showItem(ActivatedItem item);

    @Override
    public final void onResume() {
        if (!isItemMissing()) {
            return;
        }
        refreshItem();
    }

    @Override
    public final void refreshItem() {
        ActivatedItem item = null;
        FlashScreenItemSource host = getHost();
        if (host != null) {
            item = host.getItem();
        }
        if (item != null) {
            showItem(item);
        }
    }

    public FlashScreenItemSource getHost() {
        Fragment fragment = this.getParentFragment();
        if (fragment instanceof FlashScreenItemSource) {
            return (FlashScreenItemSource) fragment;
        }
        return null;
    }

    public final LightCharacteristic getCharacteristicView() {
        FolderItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return (LightCharacteristic) binding.characteristic;
    }

    public final boolean isItemMissing() {
        PendingItem itemState = null;
        FlashScreenItemSource host = getHost();
        if (host != null) {
            itemState = host.getPendingItem();
        }
        return itemState == null;
    }
}
