/*
 * Decides whether an optional feature should be used by running three checks in a fixed order.
 * isFeatureEnabled maps the feature's ordinal to one of four flag lookups, each a single
 * ResultKt.isFlagEnabled call with its own key. Only when that flag is on does it require a
 * specific installed package that is enabled, has a trusted signature and meets a minimum version
 * code. Only then does it ask the package manager for a service answering the
 * HsdpDeepLinkServiceFactory intent. The class holds no state and cannot be instantiated.
 */
package com.google.android.play.core.hsdp.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import unnamed.ResultKt;
import unnamed.SignatureSet;
import unnamed.SignatureVerifier;

public final class HsdpFeatureHelper {
    private HsdpFeatureHelper() {
    }

    public static boolean isFeatureEnabled(Context context, HsdpFeature feature) {
        boolean flagEnabled;
        switch (feature.ordinal()) {
            case 0:
                flagEnabled = shouldAttemptServiceBasedHsdp(context);
                break;
            case 1:
                flagEnabled = shouldAttemptPrewarm(context);
                break;
            case 2:
                flagEnabled = shouldAttemptHpoa(context);
                break;
            case 3:
                flagEnabled = shouldAttemptServiceBasedHpoa(context);
                break;
            default:
                throw new RuntimeException(null, null);
        }
        // A disabled flag returns false before any package manager call, and the signature and
        // version check runs before the service query.
        if (!flagEnabled || !isServiceBasedHsdpSupported(context)) {
            return false;
        }
        return isServiceAvailable(context);
    }

    private static boolean isServiceAvailable(Context context) {
        List<ResolveInfo> serviceList = context.getPackageManager().queryIntentServices(HsdpDeepLinkServiceFactory.createHsdpServiceIntent(), 0);
        // A null result and an empty list both count as no matching service.
        return (serviceList == null || serviceList.isEmpty()) ? false : true;
    }

    private static boolean isServiceBasedHsdpSupported(Context context) {
        SignatureSet trustedSignatures = SignatureVerifier.trustedSignatures;
        // versionCode stays 0 when the package is missing, disabled, has no application info or
        // fails the signature check, and 0 always fails the threshold below.
        int versionCode = 0;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 64);
        } catch (PackageManager.NameNotFoundException e) {
            // Play Store is not installed; treated as version 0
        }
        if (packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null && applicationInfo.enabled && SignatureVerifier.hasTrustedSignature(packageInfo.signatures)) {
                versionCode = packageInfo.versionCode;
            }
        }
        // For a package that passes the checks, version code 80511999 returns false and 80512000
        // returns true.
        return versionCode >= 80512000;
    }

    public static boolean shouldAttemptHpoa(Context context) {
        return ResultKt.isFlagEnabled(context, "flag_enable_hpoa");
    }

    public static boolean shouldAttemptPrewarm(Context context) {
        return ResultKt.isFlagEnabled(context, "flag_enable_hsdp_service_prewarm");
    }

    public static boolean shouldAttemptServiceBasedHpoa(Context context) {
        return ResultKt.isFlagEnabled(context, "flag_enable_hpoa_in_hsdp_service");
    }

    public static boolean shouldAttemptServiceBasedHsdp(Context context) {
        return ResultKt.isFlagEnabled(context, "flag_enable_hsdp_service");
    }
}
