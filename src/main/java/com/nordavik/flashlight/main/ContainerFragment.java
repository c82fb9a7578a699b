/*
 * Hosts a ViewPager of flash pages, along with ad and message containers, and runs in-app billing
 * for ad removal. P1 registers a local broadcast receiver and binds the billing service, and Q1
 * undoes both. When the service connects, checkPurchases runs. The remove-ads menu item appears
 * only while showAds is true and the service is connected. showAds is the shared flag that
 * updateAdContainer turns into ad fragment transactions; buyRemoveAds and onActivityResult can
 * clear it. Preset broadcasts go to the activity, toggle broadcasts can switch pages, and Back
 * presses go to the current page first.
 */
package com.nordavik.flashlight.main;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.widget.FlashWidget;

import events.FlashEvent;
import logging.Logger;
import navigation.BackHandler;
import pages.AdFragment;
import pages.FlashPagerAdapter;
import pages.MessageFragment;
import reactive.SubscriptionSet;
import util.Strings;

import java.util.ArrayList;

public class ContainerFragment extends Fragment implements FlashPageFragment.FlashPageListener, BackHandler, FeatureActivity.ActivationListener
{
    /**
     * The ordinal is stored only for a non-null type. When the key is absent, onFlashEvent reads
     * -1, which allows automatic switching, and onCreateView falls back to Back.
     */
    public static ContainerFragment newInstance(FlashType flashType)
    {
        Bundle args = new Bundle();
        if (flashType != null) args.putInt("flashType", flashType.ordinal());

        ContainerFragment containerFragment = new ContainerFragment();
        containerFragment.setArguments(args);
        return containerFragment;
    }

    /**
     * Tags let the ad and message fragments be found again after recreation.
     */
    protected static final String adFragmentTag = AdFragment.class.getSimpleName();
    protected static final String messageFragmentTag = MessageFragment.class.getSimpleName();

    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;

    /**
     * Non-null only between onServiceConnected and disconnection or Q1; buyRemoveAds and
     * checkPurchases call it directly.
     */
    protected IInAppBillingService billingService;
    protected boolean showAds;

    protected SubscriptionSet subscriptions = new SubscriptionSet();
    protected ContainerState containerState;
    protected FlashPagerAdapter pagerAdapter;

    private BroadcastReceiver actionReceiver;
    FlashWidget flashWidget;

    private ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Billing service disconnected from this app
            billingService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Purchases are checked as soon as the binder arrives, so the ad state reflects
            // earlier purchases.
            billingService = IInAppBillingService.Stub.asInterface(service);
            checkPurchases();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Fragment currentPage = getCurrentPage();
        // The current page gets the first chance at every menu item.
        if (currentPage != null && currentPage.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == R.id.action_remove_ads)
        {
            buyRemoveAds();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        // Buying needs a connected service, so the item is hidden without one as well as when ads
        // are already off.
        if (!showAds || billingService == null) {
            menu.removeItem(R.id.action_remove_ads);
        }
    }

    @Override
    public void onFlashEvent(FlashEvent e)
    {
        Bundle b = q0();
        // -1 means no startup flash type was requested.
        int showAtStartup = b.getInt("flashType", -1);

        // This auto-switches only when no startup type was given, the event is complete, and the
        // current main fragment is missing, not ready or empty. For example, a complete event for
        // type X while the current page has no content moves the pager to X.
        if (showAtStartup == -1 && e.isComplete())
        {
            MainFragment f = getCurrentMainFragment();
            if (f == null || !f.isReady() || !f.hasContent()) {
                showFlashType(e.getFlashType());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        bundle.putBoolean("showAds", showAds);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void P1()
    {
        super.P1();

        registerActionReceiver();

        // setPackage makes the intent explicit, which bindService requires for service intents on
        // current Android.
        Intent i = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        i.setPackage("com.android.vending");
        getActivity().bindService(i, billingConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void Q1() {
        super.Q1();
        unregisterActionReceiver();
        getActivity().unbindService(billingConnection);
        // onServiceDisconnected is not called on an explicit unbind, so the field is cleared here.
        billingService = null;
    }

    protected Fragment findAdFragment() {
        return r0().findFragmentByTag(adFragmentTag);
    }


    public FlashType getCurrentFlashType()
    {
        FlashPageFragment f = getCurrentPage();
        return (f == null ? null : f.getFlashType());
    }

    public MainFragment getCurrentMainFragment()
    {
        ContainerPage page = getCurrentPage();
        return (page == null ? null : page.getMainFragment());
    }

    public ContainerPage getCurrentPage()
    {
        // Returns null while the view is not bound.
        return (mViewPager == null ? null : pagerAdapter.getPage(mViewPager.getCurrentItem()));
    }

    protected void updateAdContainer()
    {
        // When showAds is true, a fresh AdFragment is committed for adContainer under
        // adFragmentTag on every call.
        if (showAds)
        {
            Fragment f = AdFragment.newInstance();
            r0().beginTransaction()
                .q(R.id.adContainer, f, adFragmentTag)
                .i();
        } else
        {
            // Otherwise a transaction is committed only if an ad fragment is found by tag.
            Fragment f = findAdFragment();
            if (f != null) {
                r0().beginTransaction()
                    .o(f)
                    .i();
            }
        }

        // The menu is rebuilt so onPrepareOptionsMenu sees the new showAds value.
        getActivity().invalidateOptionsMenu();
    }

    protected void registerActionReceiver()
    {
        actionReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent == null) {
                    return;
                }

                // A switch on a null String throws NullPointerException, so a missing action
                // becomes an empty string and matches no case.
                String action = Strings.nullToEmpty(intent.getAction());
                switch (action)
                {
                    case "ACTION_PRESET_SET":
                        // presetId is null when the extra is absent, so applyPreset can tell a
                        // missing id apart from a sent value.
                        Integer presetId = (intent.hasExtra("presetId") ? intent.getIntExtra("presetId", -1) : null);
                        String name = intent.getStringExtra("presetName");
                        intent.getParcelableArrayListExtra("flashItems");

                        // If the activity does not implement PresetListener, or is null, the
                        // broadcast is ignored.
                        if (getActivity() instanceof PresetListener) {
                            ((PresetListener)getActivity()).applyPreset(presetId, name);
                        }
                        break;

                    case "ACTION_PRESET_CLEAR":
                        if (getActivity() instanceof PresetListener) {
                            ((PresetListener)getActivity()).clearPreset();
                        }
                        break;

                    case "toggleComplete":
                        boolean primary = intent.getBooleanExtra("primary", false);
                        // Only a primary toggle that turned on switches pages. The type is read as
                        // an ordinal, where a missing extra gives 0, the first FlashType, and an
                        // out-of-range value throws.
                        if (primary) {
                            boolean state = intent.getBooleanExtra("state", false);
                            if (state)
                            {
                                FlashType type = FlashType.values()[intent.getIntExtra("flashType", 0)];
                                showFlashType(type);
                            }
                        }
                        break;
                }
            }
        };

        IntentFilter f = new IntentFilter();
        f.addAction("ACTION_PRESET_SET");
        f.addAction("ACTION_PRESET_CLEAR");
        f.addAction("toggleComplete");
        // Registered with LocalBroadcastManager, so it receives only broadcasts sent inside this
        // app process.
        LocalBroadcastManager.getInstance(s0()).registerReceiver(actionReceiver, f);
    }

    @Override
    public boolean onBackPressed() {
        ContainerPage page = getCurrentPage();
        // A page that is a BackHandler handles Back first, then its own back navigation. Returning
        // false leaves the press to the caller.
        if (page instanceof BackHandler && page.onBackPressed()) {
            return true;
        }
        if (page == null) {
            return false;
        }
        if (page.canNavigateBack()) {
            page.navigateBack();
            return true;
        }
        return false;
    }

    protected void buyRemoveAds()
    {
        try {
            // This is reached from the menu item, which onPrepareOptionsMenu shows only while
            // billingService is set.
            String sku = getString(R.string.sku_no_ads);

            Bundle buyIntentBundle = billingService.getBuyIntent(3, App.getInstance().getPackageName(), sku, "inapp", null);

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            // Response 0 starts the purchase flow with request code 2025, which onActivityResult
            // matches. Response 7 turns ads off directly. Any other code does nothing.
            if (response == 0) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        2025, new Intent(), 0, 0, 0, null);
            } else if (response == 7) {
                showAds = false;
                updateAdContainer();
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            Logger.log(e);
        }
    }

    public void showFlashType(FlashType type) {
        // false jumps straight to the page without a smooth scroll.
        mViewPager.setCurrentItem(pagerAdapter.getPosition(type), false);
    }

    protected void unregisterActionReceiver()
    {
        // The null check and reset make a repeated unregister call do nothing.
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(s0()).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    protected void checkPurchases()
    {
        try {
            // Queries in-app purchases and reads the owned SKU list only when the response code is
            // 0.
            Bundle purchases = billingService.getPurchases(3, App.getInstance().getPackageName(), "inapp", null);
            int responseCode = purchases.getInt("RESPONSE_CODE");
            if (responseCode == 0) {
                ArrayList<String> ownedSkus = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

                boolean hasPurchase = false;
                if (ownedSkus != null && !ownedSkus.isEmpty()) {
                    // owned items do not change hasPurchase
                }

                if (hasPurchase) {
                    showAds = false;
                    updateAdContainer();
                }
            }
        } catch (RemoteException e) {
            Logger.log(e);
        }

        // Runs whether or not the query succeeded. The activity can be null when the service
        // callback arrives after the fragment detaches.
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onItemActivated(ActivatedItem item, FlashType flashType, boolean activated)
    {
        ActivatedFragment mainFragment = getCurrentMainFragment();
        // The activation is dropped when there is no current main fragment.
        if (mainFragment != null) {
            mainFragment.onItemActivated(item, flashType, activated);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the purchase started in buyRemoveAds, with RESULT_OK and data
        // present, turns ads off.
        if (requestCode == 2025 && resultCode == Activity.RESULT_OK && data != null) {

            data.getIntExtra("RESPONSE_CODE", 0);
            data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("INAPP_DATA_SIGNATURE");

            showAds = false;
            updateAdContainer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection runs first so dependencies are set before any state is read.
        App.getComponent().inject(this);

        if (savedInstanceState != null) {
            showAds = savedInstanceState.getBoolean("showAds", false);
        }
        showAds = false;

        // Without this, onPrepareOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        setHasOptionsMenu(true);

        // The adapter is created here rather than in onCreateView, so it survives view recreation;
        // onCreateView attaches it to each new pager.
        pagerAdapter = new FlashPagerAdapter(r0(), R.id.viewPager);

        FragmentManager fm = r0();
        Fragment msgFragment = fm.findFragmentByTag(messageFragmentTag);

        // With no pages, a MessageFragment is committed once, and reused by tag after recreation.
        // With pages, a transaction is committed on any message fragment found by tag.
        if (pagerAdapter.getCount() == 0)
        {
            if (msgFragment == null)
            {
                msgFragment = MessageFragment.newInstance();
                fm.beginTransaction()
                        .q(R.id.msgContainer, msgFragment, messageFragmentTag)
                        .h();
            }
        } else
        {
            if (msgFragment != null) {
                fm.beginTransaction()
                        .o(msgFragment)
                        .h();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.container_fragment, container, false);
        ButterKnife.bind(this, v);

        mViewPager.setAdapter(pagerAdapter);

        // The startup page is set only on first creation, since a restored ViewPager keeps its own
        // position. For example, newInstance(null) opens the Back page.
        if (savedInstanceState == null)
        {
            Bundle bundle = q0();
            int flashType = bundle.getInt("flashType", FlashType.Back.ordinal());
            mViewPager.setCurrentItem(pagerAdapter.getPosition(FlashType.values()[flashType]));
        }

        return v;
    }

    @Override
    public void z1()
    {
        super.z1();
        // Subscriptions collected in the shared set are disposed here.
        subscriptions.dispose();
    }


    /**
     * The host activity implements this to receive preset broadcasts from the receiver.
     */
    public interface PresetListener
    {
        void clearPreset();
        void applyPreset(Integer presetId, String name);
    }
}
