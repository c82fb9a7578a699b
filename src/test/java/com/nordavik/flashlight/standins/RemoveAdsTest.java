package com.nordavik.flashlight.standins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.android.vending.billing.IInAppBillingService;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.edit.EditorTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdHostFragment;
import unnamed.FlashTypePagerFragment;
import unnamed.MultiTypeHelper;

/** Remove ads, offered from the main menu while ads show; the billing stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest extends EditorTestSupport {

    /** A store where the ad-free item is owned: set up by the test alone. */
    private static final class OwnedStore implements IInAppBillingService {
        /**
         * Gives response code 7 and no buy intent for any item; the owned test expects this answer
         * to end the ads.
         */
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 7);
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // An empty bundle, with no response code or purchase list.
            return new Bundle();
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    @Before
    public void setUp() {
        startMain();
    }

    private Menu menu() {
        // The menu is rebuilt and the looper idled on each call, so the menu shows the current ad
        // state rather than the one from before the last action.
        main.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    private boolean adShown() {
        FlashTypePagerFragment pager = (FlashTypePagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The ad counts as shown while the pager's child fragment manager holds a fragment under
        // the ad host tag.
        return pager.getChildFragmentManager().findFragmentByTag(AdHostFragment.TAG) != null;
    }

    private void removeAds() {
        menu().performIdentifierAction(R.id.action_remove_ads, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void removeAdsIsOfferedAndAdsStayWhenTheStoreAnswersUnpaid() {
        assertTrue(adShown());
        assertNotNull(menu().findItem(R.id.action_remove_ads));

        removeAds();

        // The unpaid store gives no purchase to start, and the ads stay with their offer.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(MultiTypeHelper.getAdsModel().adsActive);
        assertTrue(adShown());
        assertNotNull(menu().findItem(R.id.action_remove_ads));
    }

    @Test
    public void adsGoAwayWhenTheStoreAnswersOwned() {
        Binder store = new Binder();
        // Attached under the billing descriptor, so Stub.asInterface finds OwnedStore as the
        // binder's local interface instead of falling back to the unpaid answer.
        store.attachInterface(new OwnedStore(), IInAppBillingService.Stub.DESCRIPTOR);
        // The binder is handed straight to the ads model's connection, with a null component name.
        MultiTypeHelper.getAdsModel().serviceConnection.onServiceConnected(null, store);
        // Lets work posted by the connection finish before the purchase is tried.
        ShadowLooper.idleMainLooper();

        removeAds();

        assertFalse(MultiTypeHelper.getAdsModel().adsActive);
        assertFalse(adShown());
        assertNull(menu().findItem(R.id.action_remove_ads));
    }
}
