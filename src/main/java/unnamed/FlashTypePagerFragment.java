/*
 * Hosts a ViewPager2 with one page per flash type and swiping turned off, so pages change only
 * from code. onCreate fetches the repository from the app component, registers the remove-ads
 * launcher, builds the pager adapter and adds or removes an EmptyMessageFragment depending on
 * whether any flash types exist. onCreateView binds the views, wires the camera label, the
 * page-change callback and the adapter, and on a fresh start picks the first page. Later callbacks
 * reach the current page's fragment through currentFlashFragment. The adapter, binding,
 * cameraLabel and repo fields are shared, and most methods fail through Preconditions2 if a needed
 * one is still null.
 */
package unnamed;

import javax.inject.Provider;

import androidx.viewbinding.ViewBindings;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FlashTypePagerFragment extends ActivityHost implements FlashServiceListener, FlashScreenListener {
    /**
     * Tag under which the EmptyMessageFragment placeholder is added to, and later found in, the
     * child fragment manager.
     */
    public static final String TAG = EmptyMessageFragment.class.getSimpleName();

    /**
     * Registered in onCreate and used by onMenuItemSelected to start the remove-ads flow.
     */
    public ActivityResultLauncher removeAdsLauncher;
    public FlashTypePagerAdapter adapter;
    /**
     * Set in onCreateView. primary is the camera label and secondary is the ViewPager2, and nearly
     * every later method reads it.
     */
    public TypedHolder binding;
    public TextView cameraLabel;
    public ActivatedRepository repo;
    /**
     * The same instance is registered on the pager in onCreateView and must be the one
     * unregistered in onDestroyView.
     */
    public final ListenerDispatcher pageChangeCallback = new ListenerDispatcher(this, (byte) 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App app = App.instance;
        RepeatDetailBinding componentHelper = MultiTypeHelper.getAppComponent();
        // onCreateView needs the repository later to read the last chosen flash type.
        this.repo = (ActivatedRepository) ((Provider) componentHelper.activatedRepositoryProvider).get();
        ActivatedItemRegistry provideService = (ActivatedItemRegistry) ((Provider) componentHelper.activatedItemRegistryProvider).get();
        PreferenceStore preferenceStore = (PreferenceStore) ((Provider) componentHelper.preferenceStoreProvider).get();

        this.enableOptionsMenu();
        // Activity result launchers must be registered while the fragment is being created, before
        // it is started.
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        this.removeAdsLauncher = this.registerForResult(new RemoveAdsResultCallback(this), contract);
        this.adapter = new FlashTypePagerAdapter(this);
        FragmentManager fragmentManager = this.childFragmentManager();
        fragmentManager.getClass();
        String tag = TAG;
        // A message fragment may remain from an earlier instance of this fragment, so it is looked
        // up before adding or removing one.
        Fragment adFragment = fragmentManager.findFragmentByTag(tag);
        FlashTypePagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter == null) {
            Preconditions2.throwUninitialized("adapter");
            throw null;
        } else if (pagerAdapter.flashTypes.isEmpty()) {
            // Without any flash types the message fragment is shown instead of the pager
            if (adFragment == null) {
                // Added only when none exists, so a recreated fragment does not stack a second
                // copy.
                EmptyMessageFragment freeFragment = new EmptyMessageFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.msgContainer, freeFragment, tag);
                transaction.commit();
            }
        } else if (adFragment != null) {
            // With flash types available, a leftover message fragment is removed.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(adFragment);
            transaction.commit();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Inflated without a parent, and the root is returned for the fragment framework to
        // attach.
        View view = inflater.inflate(R.layout.container_fragment, (ViewGroup) null, false);
        int id;
        // Each required child is checked in turn, and the first missing one records its id and
        // falls through to the error below, so every checked id must exist in the layout. Only the
        // camera label, the misc info text and the pager are kept.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.adContainer) == null) id = R.id.adContainer;
        else {
            if ((Space) ViewBindings.findChildViewById(view, R.id.adsBottom) == null) id = R.id.adsBottom;
            else {
                if ((Space) ViewBindings.findChildViewById(view, R.id.bottomContent) == null) id = R.id.bottomContent;
                else {
                    TextView cameraLabelView = (TextView) ViewBindings.findChildViewById(view, R.id.cameraLabel);
                    if (cameraLabelView == null) id = R.id.cameraLabel;
                    else {
                        ConstraintLayout root = (ConstraintLayout) view;
                        if ((Spinner) ViewBindings.findChildViewById(view, R.id.dummySummarySpinner) == null) id = R.id.dummySummarySpinner;
                        else {
                            TextView miscInfo = (TextView) ViewBindings.findChildViewById(view, R.id.miscInfo);
                            if (miscInfo == null) id = R.id.miscInfo;
                            else {
                                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.msgContainer) == null) id = R.id.msgContainer;
                                else {
                                    if ((Space) ViewBindings.findChildViewById(view, R.id.powerWrapperSpace) == null) id = R.id.powerWrapperSpace;
                                    else {
                                        if ((Space) ViewBindings.findChildViewById(view, R.id.seekbars_tab_layout_center) == null) id = R.id.seekbars_tab_layout_center;
                                        else {
                                            if ((Space) ViewBindings.findChildViewById(view, R.id.tabLayout_center) == null) id = R.id.tabLayout_center;
                                            else {
                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                                if (viewPager == null) id = R.id.viewPager;
                                                else {
                                                    if ((TabLayout) ViewBindings.findChildViewById(view, R.id.viewPagerIndicator) == null) id = R.id.viewPagerIndicator;
                                                    else {
                                                        // The binding holds the root, the camera label, the
                                                        // misc info text and the pager.
                                                        this.binding = new TypedHolder(root, cameraLabelView, miscInfo, viewPager);
                                                        root.getClass();
                                                        TypedHolder holder = this.binding;
                                                        if (holder == null) {
                                                            Preconditions2.throwUninitialized("binding");
                                                            throw null;
                                                        }
                                                        TextView label = (TextView) holder.primary;
                                                        // The label also goes into its own field for
                                                        // updateCameraLabel.
                                                        label.setOnClickListener(new ScreenClickListener(this, (byte) 3));
                                                        this.cameraLabel = label;
                                                        // User input is turned off on the pager, so only
                                                        // selectType and the start-page code below change
                                                        // pages.
                                                        holder = this.binding;
                                                        if (holder == null) {
                                                            Preconditions2.throwUninitialized("binding");
                                                            throw null;
                                                        }
                                                        ((ViewPager2) holder.secondary).setUserInputEnabled(false);
                                                        holder = this.binding;
                                                        if (holder == null) {
                                                            Preconditions2.throwUninitialized("binding");
                                                            throw null;
                                                        }
                                                        ((ViewPager2) holder.secondary).registerOnPageChangeCallback(pageChangeCallback);
                                                        holder = this.binding;
                                                        if (holder == null) {
                                                            Preconditions2.throwUninitialized("binding");
                                                            throw null;
                                                        }
                                                        ViewPager2 pager = (ViewPager2) holder.secondary;
                                                        FlashTypePagerAdapter pagerAdapter = this.adapter;
                                                        if (pagerAdapter == null) {
                                                            Preconditions2.throwUninitialized("adapter");
                                                            throw null;
                                                        }
                                                        pager.setAdapter(pagerAdapter);
                                                        // The start page is chosen only on a fresh creation.
                                                        // With saved state this step is skipped.
                                                        if (savedInstanceState == null) {
                                                            List<FlashType> entries = FlashType.getEntries();
                                                            BaseBundle arguments = this.requireArgs();
                                                            ActivatedRepository repository = this.repo;
                                                            if (repository == null) {
                                                                Preconditions2.throwUninitialized("repo");
                                                                throw null;
                                                            }
                                                            // The stored ordinal defaults to Screen's, and
                                                            // fromOrdinal can yield null, which the check below
                                                            // guards.
                                                            FlashType type = FlashType.Companion.fromOrdinal(repository.getPrefs()
                                                                    .getInt("lastFlashType", FlashType.Screen.ordinal()));
                                                            // Priority goes first to the "flashType" argument,
                                                            // then to the stored type if the key exists and maps
                                                            // to a type, then to the primary flash type.
                                                            // Example: with no argument and no stored key, the
                                                            // primary type's ordinal is used.
                                                            int index = arguments.getInt("flashType",
                                                                    (repository.getPrefs().contains("lastFlashType") && type != null
                                                                    ? type : FlashUtils.getPrimaryFlashType()).ordinal());
                                                            // The ordinal is mapped back to a type through the
                                                            // full entry list, and the adapter's own list is
                                                            // searched separately below.
                                                            FlashType selectedType = entries.get(index);
                                                            holder = this.binding;
                                                            if (holder == null) {
                                                                Preconditions2.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            pager = (ViewPager2) holder.secondary;
                                                            pagerAdapter = this.adapter;
                                                            if (pagerAdapter == null) {
                                                                Preconditions2.throwUninitialized("adapter");
                                                                throw null;
                                                            }
                                                            selectedType.getClass();
                                                            List<FlashType> types = pagerAdapter.flashTypes;
                                                            int size = types.size();
                                                            // Linear search for the type in the adapter's list,
                                                            // falling back to page 0 when it is absent. Example:
                                                            // for a list [B, C], type A gives page 0 and type C
                                                            // gives page 1.
                                                            index = 0;

                                                            while (true) {
                                                                if (index >= size) {
                                                                    index = 0;
                                                                    break;
                                                                }

                                                                if (types.get(index) == selectedType) {
                                                                    break;
                                                                }

                                                                ++index;
                                                            }

                                                            // Jumps straight to the page without animation.
                                                            pager.setCurrentItem(index, false);
                                                        }

                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing, and the message names that view's
        // resource.
        ErrorLog.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The page-change callback is removed with the view, and binding must still be set here.
        TypedHolder holder = this.binding;
        if (holder != null) {
            ((ViewPager2) holder.secondary).unregisterOnPageChangeCallback(this.pageChangeCallback);
        } else {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
    }

    /**
     * Handles only the remove-ads item and returns false for every other item.
     */
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        FlashTypeFragment subFragment = this.currentFlashFragment();
        if (subFragment != null) {
            subFragment.getCurrentFragment();
        }

        if (menuItem.getItemId() == R.id.action_remove_ads) {
            boolean handled;
            try {
                App app = App.instance;
                // A null intent means there is nothing to launch, but the item still counts as
                // handled.
                PendingIntent pendingIntent = MultiTypeHelper.getAdsModel().removeAdsIntent();
                if (pendingIntent == null) {
                    return true;
                }

                IntentSender intentSender = pendingIntent.getIntentSender();
                intentSender.getClass();
                Intent intent = new Intent();
                // The PendingIntent's sender is wrapped with an empty fill-in intent and no flag
                // changes.
                IntentSenderRequest request = new IntentSenderRequest(intentSender, intent, 0, 0);
                ActivityResultLauncher launcher = this.removeAdsLauncher;
                if (launcher != null) {
                    launcher.launch(request, null);
                } else {
                    Preconditions2.throwUninitialized("removeAdsLauncher");
                    throw null;
                }

                handled = true;
            } catch (ActivityNotFoundException exception) {
                AppLog.logger.error(exception);
                handled = true;
            }

            return handled;
        } else {
            return false;
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        App app = App.instance;
        if (!MultiTypeHelper.getAdsModel().adsActive) {
            menu.removeItem(R.id.action_remove_ads);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // Two coroutines run in the scope of the view lifecycle owner, one collecting states for
        // the resumed phase and one for the started phase.
        CoroutineLauncher.launch(LifecycleScope.scopeOf(this.viewLifecycleOwner()), null, (Function2) (scope, continuation) -> StateCollectorCoroutineKt.collectResumedStates(this, (Continuation) continuation), 3);
        CoroutineLauncher.launch(LifecycleScope.scopeOf(this.viewLifecycleOwner()), null, (Function2) (scope, continuation) -> StateCollectorCoroutineKt.collectStartedStates(this, (Continuation) continuation), 3);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // Once state is restored the pager's current page is known, so the camera label is matched
        // to it.
        super.onViewStateRestored(savedInstanceState);
        TypedHolder holder = this.binding;
        if (holder == null) {
            Preconditions2.throwUninitialized("binding");
            throw null;
        } else {
            this.updateCameraLabel(((ViewPager2) holder.secondary).getCurrentItem());
        }
    }

    @Override
    public final void onStateChanged(FlashService service) {
        // Acts only when the arguments fix no flash type and the service is active. It then
        // refreshes the current page's fragment if that fragment's content view exists.
        if (this.requireArgs().getInt("flashType", -1) == -1 && service.isActive()) {
            FlashTypeFragment typeFragment = this.currentFlashFragment();
            BaseFlashFragment2 flashFragment;
            if (typeFragment != null) {
                flashFragment = (BaseFlashFragment2) typeFragment.getCurrentFragment();
            } else {
                flashFragment = null;
            }

            if (flashFragment != null && flashFragment.contentView != null) {
                flashFragment.refresh();
            }
        }
    }

    @Override
    public final void onItemSaved(ActivatedItem item, FlashType type, boolean changed) {
        FlashTypeFragment typeFragment = this.currentFlashFragment();
        BaseActivatedFragment activatedFragment;
        if (typeFragment != null) {
            activatedFragment = (BaseActivatedFragment) typeFragment.getCurrentFragment();
        } else {
            activatedFragment = null;
        }

        if (activatedFragment != null) {
            activatedFragment.onItemSaved(item, type, changed);
        }
    }

    /**
     * Returns null before the view exists or while the current page's fragment is not attached.
     */
    public final FlashTypeFragment currentFlashFragment() {
        if (this.getView() == null) {
            return null;
        } else {
            FlashTypePagerAdapter pagerAdapter = this.adapter;
            if (pagerAdapter == null) {
                Preconditions2.throwUninitialized("adapter");
                throw null;
            }
            TypedHolder holder = this.binding;
            if (holder == null) {
                Preconditions2.throwUninitialized("binding");
                throw null;
            }
            int currentItem = ((ViewPager2) holder.secondary).getCurrentItem();
            // ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its item id,
            // so the current page's fragment is found by that tag.
            Fragment frag = this.getChildFragmentManager().findFragmentByTag("f" + pagerAdapter.getItemId(currentItem));
            return (FlashTypeFragment) frag;
        }
    }

    /** The light source shown changed: its camera label, the title and the menu follow. */
    public final void onFlashTypeSelected(int position) {
        this.updateCameraLabel(position);
        FragmentActivity activity = this.getActivity();
        // Only a NavigationActivity updates its title. The options menu is then rebuilt so
        // onPrepareOptionsMenu runs again.
        if (activity instanceof NavigationActivity) {
            ((NavigationActivity) activity).updateTitle();
        }
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /** A pick from the camera label's popup shows that light source. */
    public final boolean onFlashTypeMenuItemClick(MenuItem item) {
        // Shows the first type whose action id matches the clicked item. With no match it returns
        // false, leaving the click unhandled.
        for (FlashType type : FlashType.getEntries()) {
            if (type.getActionId() == item.getItemId()) {
                this.selectType(type);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as selectType.
     */
    public final void showKey(FlashType flashType) {
        selectType(flashType);
    }

    /**
     * Shows the page for flashType, falling back to page 0 when the adapter does not list it.
     * binding and adapter must already be set.
     */
    public final void selectType(FlashType flashType) {
        flashType.getClass();
        TypedHolder holder = this.binding;
        if (holder != null) {
            ViewPager2 pager = (ViewPager2) holder.secondary;
            FlashTypePagerAdapter pagerAdapter = this.adapter;
            if (pagerAdapter != null) {
                List<FlashType> types = pagerAdapter.flashTypes;
                int size = types.size();
                int index = 0;

                while (true) {
                    if (index >= size) {
                        index = 0;
                        break;
                    }

                    if (types.get(index) == flashType) {
                        break;
                    }

                    ++index;
                }

                pager.setCurrentItem(index, false);
            } else {
                Preconditions2.throwUninitialized("adapter");
                throw null;
            }
        } else {
            Preconditions2.throwUninitialized("binding");
            throw null;
        }
    }

    /**
     * position must be a valid index into the adapter's flash type list.
     */
    public final void updateCameraLabel(int position) {
        FlashTypePagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter != null) {
            FlashType flashType = (FlashType) pagerAdapter.flashTypes.get(position);
            flashType.getClass();
            Integer labelRes;
            // The label is only needed when there is more than one to choose from
            if (FlashUtils.getFlashTypes().size() < 2) {
                labelRes = null;
            } else {
                labelRes = flashType.getLabelRes();
            }

            TextView label = this.cameraLabel;
            if (label != null) {
                String text;
                // With no label resource the text is emptied and the view hidden, since 8 is GONE
                // and 0 is VISIBLE. Example: a device with a single flash type shows no label.
                if (labelRes != null) {
                    text = this.resString(labelRes.intValue());
                } else {
                    text = "";
                }

                label.setText(text);
                int visibility;
                if (labelRes != null) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                label.setVisibility(visibility);
            } else {
                Preconditions2.throwUninitialized("cameraLabel");
                throw null;
            }
        } else {
            Preconditions2.throwUninitialized("adapter");
            throw null;
        }
    }
}
