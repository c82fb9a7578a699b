/*
 * Edits a SoundActivated item: its sound items list, its templates and a spinner held by a
 * FlashStateHolder. onCreate builds the holder, a SoundItemsAdapter over the item's sound items,
 * and an ItemEditPagesAdapter that pairs that adapter with the templates adapter. onCreateView
 * then binds the holder to its spinner and adds the child SoundActivatedFragment2 once. Replacing
 * the item, refreshing templates or closing the cycles dialog rebinds the adapters to the
 * activated item's current lists and redraws them. Most members need onCreate to have run first,
 * and otherwise throw through throwUninitialized.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.SoundActivated;
import com.nordavik.flashlight.service.model.SoundItem;
import com.nordavik.flashlight.service.model.SoundItemsMode;

import java.util.List;
import java.util.Objects;

public final class SoundEditFragment extends FlashStateScreensFragment<SoundActivated, SoundItem> implements SoundSettingsView, ScreenCallback {
    public MultiStateHolder binding;
    public FlashStateHolder soundItemInfo;
    public SoundItemsAdapter soundAdapter;
    public ItemEditPagesAdapter soundPageAdapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App app = App.instance;
        this.soundItemInfo = new FlashStateHolder(this);
        // requireNonNull throws at once if the item has no sound items list; the adapter also gets
        // the saved bundle.
        SoundItemsAdapter soundItemsAdapter = new SoundItemsAdapter(Objects.requireNonNull(((SoundActivated) getActivatedItem()).getSoundItems()), this, bundle);
        this.soundAdapter = soundItemsAdapter;
        // The pages adapter is built from the sound adapter, so the sound adapter must exist
        // first.
        this.soundPageAdapter = new ItemEditPagesAdapter(soundItemsAdapter, getTemplatesAdapter(), bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.sound_edit_fragment, (ViewGroup) null, false);
        // i follows the view under check, so the failure message names the first absent one.
        int i = R.id.guidelineEnd2;
        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guidelineEnd2)) != null) {
            i = R.id.guidelineStart2;
            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guidelineStart2)) != null) {
                i = R.id.sound_item_info;
                View infoView = ViewBindings.findChildViewById(inflate, R.id.sound_item_info);
                if (infoView != null) {
                    // The info view is bound before topWrapper is checked, but binding is stored
                    // only when topWrapper is also present.
                    MultiStateHolder infoBinding = MultiStateHolder.bind(infoView);
                    if (((ScrollView) ViewBindings.findChildViewById(inflate, R.id.topWrapper)) != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        this.binding = infoBinding;
                        // The sound view inside the info layout supplies the spinner that
                        // soundItemInfo keeps as its cache.
                        MultiStateHolder itemInfoBinding = MultiStateHolder.bindSoundView((LinearLayout) infoBinding.primary);
                        FlashStateHolder flashStateHolder2 = this.soundItemInfo;
                        if (flashStateHolder2 != null) {
                            // requireContext throws when the fragment is not attached.
                            requireContext();
                            flashStateHolder2.cache = (Spinner) itemInfoBinding.secondary;
                            FragmentManager adapterContext = getChildFragmentManager();
                            adapterContext.getClass();
                            FlashType type = getFlashType();
                            ActivatedType activatedType = getActivatedType();
                            type.getClass();
                            activatedType.getClass();
                            // The tag check keeps a second characteristics fragment from being
                            // added when the child fragment manager already holds one, as after
                            // recreation.
                            if (adapterContext.findFragmentByTag("LightLightCharacteristics") == null) {
                                FragmentTransaction fragmentTransactionCompat = adapterContext.beginTransaction();
                                SoundActivatedFragment2 soundActivatedFragment2 = new SoundActivatedFragment2();
                                Bundle bundle2 = new Bundle();
                                // Both types travel as ordinals, so the child must read them back
                                // with the same enum order.
                                bundle2.putInt("flashType", type.ordinal());
                                bundle2.putInt("activatedType", activatedType.ordinal());
                                soundActivatedFragment2.setArguments(bundle2);
                                fragmentTransactionCompat.add(R.id.light_characteristics_Container, soundActivatedFragment2, "LightLightCharacteristics");
                                fragmentTransactionCompat.commit();
                            }
                            bindViews(constraintLayout);
                            return constraintLayout;
                        }
                        // Reached only when onCreate never set soundItemInfo.
                        KotlinChecks.throwUninitialized("soundItemInfo");
                        throw null;
                    }
                    // An absent topWrapper updates the id here; the other absent views keep their
                    // own id.
                    i = R.id.topWrapper;
                }
            }
        }
        ErrorLog.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void applyItemsMode(SoundItemsMode soundItemsMode) {
        // The mode is written straight into the activated item, and notifyDataChanged then
        // redraws.
        soundItemsMode.getClass();
        ((SoundActivated) getActivatedItem()).setSoundItemsMode(soundItemsMode);
        notifyDataChanged();
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        FlashStateHolder flashStateHolder = this.soundItemInfo;
        if (flashStateHolder != null) {
            // setupSpinner runs after the superclass restores view state, and it needs the holder
            // from onCreate and the spinner from onCreateView.
            flashStateHolder.setupSpinner();
        } else {
            KotlinChecks.throwUninitialized("soundItemInfo");
            throw null;
        }
    }

    public final void refresh() {
    }

    @Override
    public final SoundActivated getSoundActivated() {
        return (SoundActivated) getActivatedItem();
    }

    @Override
    public final ItemEditPagesAdapter getPagerAdapter() {
        ItemEditPagesAdapter itemEditPagesAdapter = this.soundPageAdapter;
        if (itemEditPagesAdapter != null) {
            return itemEditPagesAdapter;
        }
        KotlinChecks.throwUninitialized("soundPageAdapter");
        throw null;
    }

    @Override
    public final void applyItem(ActivatedItem activatedItem) {
        SoundActivated soundActivated = (SoundActivated) activatedItem;
        // The edit model gets a copy of the given item with its id and name, prepared by
        // initForEdit; the adapters below then read their lists back through getActivatedItem.
        getEditModel().setItem(new SoundActivated(soundActivated, soundActivated.getId(), soundActivated.getName()).initForEdit());
        SoundItemsAdapter soundItemsAdapter = this.soundAdapter;
        if (soundItemsAdapter == null) {
            KotlinChecks.throwUninitialized("soundAdapter");
            throw null;
        }
        List<SoundItem> soundItems = ((SoundActivated) getActivatedItem()).getSoundItems();
        soundItems.getClass();
        // Sound items are rebound before templates, and the spinner selection is updated last.
        soundItemsAdapter.items = soundItems;
        soundItemsAdapter.notifyDataSetChanged();
        FlashScreenTemplateAdapter templateAdapter = getTemplatesAdapter();
        List<FlashScreen.Material> templates = ((SoundActivated) getActivatedItem()).getTemplates();
        templates.getClass();
        templateAdapter.items = templates;
        templateAdapter.notifyDataSetChanged();
        FlashStateHolder flashStateHolder = this.soundItemInfo;
        if (flashStateHolder != null) {
            flashStateHolder.updateSelection();
        } else {
            KotlinChecks.throwUninitialized("soundItemInfo");
            throw null;
        }
    }

    @Override
    public final void onDialogResult(int i, Integer num, Integer num2) {
        if (i != R.id.soundItemCyclesDialogId) {
            return;
        }
        SoundItemsAdapter soundItemsAdapter = this.soundAdapter;
        if (soundItemsAdapter == null) {
            KotlinChecks.throwUninitialized("soundAdapter");
            throw null;
        }
        // num must not be null; it throws at getClass before any update.
        num.getClass();
        // The list is redrawn and the host refreshed only when updateCycles reports a change.
        if (soundItemsAdapter.updateCycles(num, num2)) {
            soundItemsAdapter.notifyDataSetChanged();
            FlashScreenListAdapter.refreshHost(soundItemsAdapter);
        }
    }

    @Override
    public final void refreshTemplates() {
        // After the superclass refresh, the sound items are rebound and the spinner selection is
        // updated, as in applyItem but without touching the edit model or the templates adapter.
        super.refreshTemplates();
        SoundItemsAdapter soundItemsAdapter = this.soundAdapter;
        if (soundItemsAdapter == null) {
            KotlinChecks.throwUninitialized("soundAdapter");
            throw null;
        }
        List<SoundItem> soundItems = ((SoundActivated) getActivatedItem()).getSoundItems();
        soundItems.getClass();
        soundItemsAdapter.items = soundItems;
        soundItemsAdapter.notifyDataSetChanged();
        FlashStateHolder flashStateHolder = this.soundItemInfo;
        if (flashStateHolder != null) {
            flashStateHolder.updateSelection();
        } else {
            KotlinChecks.throwUninitialized("soundItemInfo");
            throw null;
        }
    }

    @Override
    public final FlashScreenAdapter getFlashScreensAdapter() {
        // The sound adapter also serves as the flash screens adapter that the base class works
        // with.
        SoundItemsAdapter soundItemsAdapter = this.soundAdapter;
        if (soundItemsAdapter != null) {
            return soundItemsAdapter;
        }
        KotlinChecks.throwUninitialized("soundAdapter");
        throw null;
    }
}
