/*
 * Every static accessor except getContext checks App.instance or App.components and throws when
 * the value is unset. updateConsent turns two consent flags into a per-type Firebase consent
 * bundle. An instance's kind picks one editable cell property: apply writes a value into a
 * FlashScreenCellInfo, and matches tests whether the cell already shows that value. Callers must
 * pass a Float as obj for kind 26 and for the default kind, and a FlashScreenCellShape for kind
 * 27. The static accessors and the property methods share no state.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.AnalyticsOption;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth;

import java.util.HashMap;
import java.util.List;

/**
 * The app's accessors (the App, its component, the ads model, strings) and consent hand-over, and
 * the cell property accessors of the slide editor (kinds 26: corner radius, 27: shape, others:
 * stroke width). The library pieces R8 had merged into this class are in MultiTypeHelperLibraryRoles.
 */
public final class MultiTypeHelper implements CellPropertyAccessor
{
   /**
    * Only apply and matches read this; any value other than 26 or 27 falls to the stroke-width
    * branch.
    */
   public final byte kind;

    /**
     * When App.instance is null, ji1.G gets the field's name and then throw null runs, so this
     * method never returns null.
     */
    public static App getApp()
    {
        final var localInstance = App.instance;
        if (localInstance == null)
        {
            ji1.G("instance");
            throw null;
        }
        return localInstance;
    }

    /**
     * The App is checked first and then its adsModel, and whichever is missing is named to ji1.G
     * before the throw.
     */
    public static BillingManager getAdsModel()
    {
        final var instance = App.instance;
        if (instance == null)
        {
            ji1.G("instance");
            throw null;
        }

        final var r = instance.adsModel;
        if (r == null)
        {
            ji1.G("adsModel");
            throw null;
        }
        return r;
    }

    /** The consent SDK's component, which holds the consent information. */
    public static ConsentComponent getConsentHolder()
    {
        return ConsentComponent.from(getApp());
    }

    /**
     * Only the App is checked; a null scopeHolder is returned as it is.
     */
    public static ScopeHolder getAppSettings()
    {
        final var localInstance = App.instance;
        if (localInstance == null)
        {
            ji1.G("instance");
            throw null;
        }
        return localInstance.scopeHolder;
    }

    /** getAppComponent under the name the item editors call it by. */
    public static RepeatDetailBinding getComponent()
    {
        return getAppComponent();
    }

    /**
     * Reads App.components directly rather than through App.instance, and throws when it is unset.
     */
    public static RepeatDetailBinding getAppComponent()
    {
        RepeatDetailBinding localAppComponent = App.components;
        if (localAppComponent == null)
        {
            ji1.G("appComponent");
            throw null;
        }
        return localAppComponent;
    }

    /**
     * Calls get on the component's messagesProvider on every call and casts the result to Gson, so
     * a provider of any other type fails with ClassCastException.
     */
    public static Gson getFeatureProvider()
    {
        return (Gson) ((javax.inject.Provider) getAppComponent().messagesProvider).get();
    }

    /** The app, as the spinner adapters read their context. */
    public static android.content.Context getContext()
    {
        // Skips the null check that getApp makes, so this can return null before the App is set.
        return App.instance;
    }

    /** getStringRes under the name the spinner adapters call it by. */
    public static String getString(int r)
    {
        return getStringRes(r);
    }

    public static String getStringRes(int r)
    {
        final var context = App.instance;
        if (context == null)
        {
            ji1.G("instance");
            throw null;
        }
        final var r2 = context.getString(r);
        // getClass throws NullPointerException if getString returned null, so callers always get a
        // non-null string.
        r2.getClass();
        return r2;
    }

    /**
     * Bit 1 of r replaces value2 with the stored preference in hs2.a, and bit 2 replaces value
     * with the one in fs2.a. So r = 3 ignores both arguments and r = 0 uses both.
     */
    public static void updateConsent(int r, boolean value2, boolean value)
    {
        App context = App.instance;

        if ((r & 1) != 0)
        {
            value2 = ((BooleanPreference) hs2.a.getValue()).getValue();
        }
        if ((r & 2) != 0)
        {
            value = ((BooleanPreference) fs2.a.getValue()).getValue();
        }
        // Maps each consent type to GRANTED or DENIED. If two options share a consent type, the
        // later one in getEntries order wins.
        HashMap map = new HashMap();
        for (AnalyticsOption analyticsOption : (List<AnalyticsOption>) AnalyticsOption.getEntries())
        {
            kn0 consentType = analyticsOption.getConsentType();
            boolean adsRelated = analyticsOption.isAdsRelated();

            jn0 state;
            // Ads-related options follow value and all other options follow value2. With value
            // true and value2 false, only the ads-related types are granted.
            if (adsRelated)
            {
                state = value ? jn0.GRANTED : jn0.DENIED;
            }
            else if (adsRelated)
            {
                bi3.c();
                return;
            }
            else
            {
                state = value2 ? jn0.GRANTED : jn0.DENIED;
            }
            map.put(consentType, state);
        }
        // FirebaseAnalytics is fetched once and cached in lp.a. The second null check, made inside
        // the lock on lp.b, stops two threads from both creating it.
        if (lp.a == null)
        {
            synchronized (lp.b)
            {
                if (lp.a == null)
                {
                    on0 b = on0.b();
                    b.a();
                    lp.a = FirebaseAnalytics.getInstance(b.a);
                }
            }
        }
        FirebaseAnalytics firebaseAnalytics = lp.a;
        firebaseAnalytics.getClass();
        // Only the four consent types below are written; a type absent from the map leaves its key
        // out of the bundle.
        Bundle bundle = new Bundle();
        jn0 state;

        state = (jn0) map.get(kn0.AD_STORAGE);
        if (state != null)
        {
            // Ordinal 0 writes granted and ordinal 1 writes denied, so this depends on jn0's
            // declaration order; any other ordinal adds nothing.
            int ordinal  = state.ordinal();
            switch (ordinal)
            {
                case 0:
                {
                    bundle.putString("ad_storage", "granted");
                    break;
                }
                case 1:
                {
                    bundle.putString("ad_storage", "denied");
                    break;
                }
            }
        }
        state = (jn0) map.get(kn0.ANALYTICS_STORAGE);
        if (state != null)
        {
            switch (state.ordinal())
            {
                case 0:
                {
                    bundle.putString("analytics_storage", "granted");
                    break;
                }
                case 1:
                {
                    bundle.putString("analytics_storage", "denied");
                    break;
                }
            }
        }
        state = (jn0) map.get(kn0.AD_USER_DATA);
        if (state != null)
        {
            switch (state.ordinal())
            {
                case 0:
                {
                    bundle.putString("ad_user_data", "granted");
                    break;
                }
                case 1:
                {
                    bundle.putString("ad_user_data", "denied");
                    break;
                }
            }
        }
        state = (jn0) map.get(kn0.AD_PERSONALIZATION);
        if (state != null)
        {
            switch (state.ordinal())
            {
                case 0:
                {
                    bundle.putString("ad_personalization", "granted");
                    break;
                }
                case 1:
                {
                    bundle.putString("ad_personalization", "denied");
                    break;
                }
            }
        }
        // getClass makes a null client fail here; otherwise the bundle, with flag 1, is wrapped in
        // an sh4 and handed to the client's c.
        wk4 analyticsClient = firebaseAnalytics.a;
        analyticsClient.getClass();
        analyticsClient.c(new sh4(analyticsClient, bundle, (byte) 1));
    }

    public MultiTypeHelper(final byte i)
    {
        this.kind = i;
    }

    /**
     * A null info fails at getClass, and an obj of the wrong type for the kind fails its cast.
     */
    @Override
    public final void apply(FlashScreenCellInfo info, Object obj)
    {
        switch (this.kind)
        {
            case 26: {
                Float percent = (Float) obj;
                info.getClass();
                // The radius is stored as null when ji1.j(percent, 0) holds or when the effective
                // shape does not use rounded corners; otherwise percent itself is stored.
                info.setCornerRadiusPercent(ji1.j(percent, 0.0F) || !info.getEffectiveShape().isRoundedCornersApplicable() ? null : percent);
                break;
            }
            case 27: {
                FlashScreenCellShape shape = (FlashScreenCellShape) obj;
                info.getClass();
                info.updateShape(shape);
                break;
            }
            default: {
                Float percent = (Float) obj;
                info.getClass();
                info.updateStrokeWidthPercent(percent);
                break;
            }
        }
    }

    /**
     * Compares obj with the cell's effective shape and radius, not with the stored ones, so it
     * reflects what the cell shows.
     */
    @Override
    public final boolean matches(FlashScreenCellInfo info, Object obj)
    {
        boolean z = false;
        byte b = this.kind;
        switch (b) {
            case 26: {
                Float percent = (Float) obj;
                info.getClass();
                // Any value matches a shape without rounded corners. Otherwise a null percent
                // counts as 0, so null matches an effective radius of 0, and 0.25 matches only
                // 0.25.
                if (!info.getEffectiveShape().isRoundedCornersApplicable()
                        || info.getEffectiveCornerRadiusPercent() == (percent != null ? percent.floatValue() : 0.0f)) {
                    z = true;
                }
                break;
            }
            case 27: {
                FlashScreenCellShape shape = (FlashScreenCellShape) obj;
                info.getClass();
                // Shapes are compared by reference with ==.
                if (info.getEffectiveShape() == shape) {
                    z = true;
                }
                break;
            }
            default: {
                Float expected = (Float) obj;
                info.getClass();
                FlashScreenCellStrokeInfo strokeInfo = info.getStrokeInfo();
                FlashScreenCellStrokeWidth strokeWidth;
                float f;
                Float percent;
                // The stroke info, its width and its percent may each be null. A null at any level
                // takes the else branch, so a cell without a stroke is compared as 0.01.
                if (strokeInfo != null && (strokeWidth = strokeInfo.getStrokeWidth()) != null && (percent = strokeWidth.getPercent()) != null) {
                    f = percent;
                } else {
                    // stroke width percent used when none is set
                    f = 0.01F;
                }

                // The result is true exactly when ji1.g holds for the found or default percent and
                // the expected value.
                if (ji1.g(f, expected)) z = true;
                break;
            }
        }
        return z;
    }
}
