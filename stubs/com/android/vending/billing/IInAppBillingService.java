package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store in-app billing service (the IInAppBillingService AIDL interface,
 * version 3), which can't be had here. Only the calls the app makes are declared. A binder that
 * carries no local implementation is answered by {@link Stub.Unpaid}: nothing is owned and no
 * purchase can complete.
 */
public interface IInAppBillingService extends IInterface {

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    abstract class Stub {
        public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        /** The binder's own implementation if it has one, else the unpaid answer. */
        public static IInAppBillingService asInterface(IBinder binder) {
            IInterface local = binder != null ? binder.queryLocalInterface(DESCRIPTOR) : null;
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : new Unpaid();
        }

        /** Answers as a store where this user owns nothing and billing is unavailable for buying. */
        public static final class Unpaid implements IInAppBillingService {
            /** BILLING_RESPONSE_RESULT_OK and BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE. */
            private static final int RESULT_OK = 0, RESULT_BILLING_UNAVAILABLE = 3;

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                return answer;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", RESULT_OK);
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new java.util.ArrayList<>());
                return answer;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        }
    }
}
