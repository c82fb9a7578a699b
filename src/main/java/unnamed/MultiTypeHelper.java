package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentRegistrar;
import com.google.gson.Gson;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.AnalyticsOption;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellStrokeWidth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MultiTypeHelper implements a55, javax.inject.Provider, tq, ByteTransform, CellPropertyAccessor
{
   public final byte kind;
    public static final MultiTypeHelper KIND_13= new MultiTypeHelper((byte) 13);
    public static final MultiTypeHelper KIND_2= new MultiTypeHelper((byte) 2);
    public static final MultiTypeHelper KIND_4= new MultiTypeHelper((byte) 4);
    public static final MultiTypeHelper KIND_9= new MultiTypeHelper((byte) 9);
    public static final MultiTypeHelper KIND_11= new MultiTypeHelper((byte) 11);
    public static final MultiTypeHelper KIND_10= new MultiTypeHelper((byte) 10);
    public static final MultiTypeHelper KIND_8= new MultiTypeHelper((byte) 8);
    public static final MultiTypeHelper KIND_15= new MultiTypeHelper((byte) 15);
    public static final MultiTypeHelper KIND_16= new MultiTypeHelper((byte) 16);
    public static final MultiTypeHelper KIND_12= new MultiTypeHelper((byte) 12);
    public static final MultiTypeHelper KIND_6= new MultiTypeHelper((byte) 6);
    public static final MultiTypeHelper KIND_3= new MultiTypeHelper((byte) 3);
    public static final MultiTypeHelper KIND_14= new MultiTypeHelper((byte) 14);
    public static final MultiTypeHelper KIND_7= new MultiTypeHelper((byte) 7);
    public static final MultiTypeHelper KIND_5= new MultiTypeHelper((byte) 5);
    public static final MultiTypeHelper KIND_0= new MultiTypeHelper((byte) 0);
    public static final MultiTypeHelper KIND_1= new MultiTypeHelper((byte) 1);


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

    public static Gson getFeatureProvider()
    {
        return (Gson) ((javax.inject.Provider) getAppComponent().messagesProvider).get();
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
        r2.getClass();
        return r2;
    }

    public static eu registerCipherSuite(final String s)
    {
        eu cipherSuite = new eu(s);
        eu.d.put(s, cipherSuite);
        return cipherSuite;
    }

    public static void updateConsent(int r, boolean value2, boolean value)
    {
        App context = App.instance;

        if ((r & 1) != 0)
        {
            value2 = ((BooleanPreference) GeneralToggleSetting.setting.getValue()).getValue();
        }
        if ((r & 2) != 0)
        {
            value = ((BooleanPreference) AnalyticsOptionSetting.setting.getValue()).getValue();
        }
        HashMap map = new HashMap();
        for (AnalyticsOption analyticsOption : (List<AnalyticsOption>) AnalyticsOption.getEntries())
        {
            kn0 consentType = analyticsOption.getConsentType();
            boolean adsRelated = analyticsOption.isAdsRelated();

            jn0 state;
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
        Bundle bundle = new Bundle();
        jn0 state;

        state = (jn0) map.get(kn0.AD_STORAGE);
        if (state != null)
        {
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
        wk4 analyticsClient = firebaseAnalytics.a;
        analyticsClient.getClass();
        analyticsClient.c(new sh4(analyticsClient, bundle, (byte) 1));
    }

    public MultiTypeHelper(final byte i)
    {
        this.kind = i;
    }

    @Override
    public final byte[] transform(final byte[] array, final int n, final int n2)
    {
        switch (this.kind)
        {
            case 23:
            {
                return Arrays.copyOfRange(array, n, n2 + n);
            }
            default:
            {
                final byte[] array2 = new byte[n2];
                System.arraycopy(array, n, array2, 0, n2);
                return array2;
            }
        }
    }

    public final synchronized eu cipherSuite(final String s)
    {
        s.getClass();
        final LinkedHashMap d = eu.d;
        eu cipherSuite = (eu) d.get(s);
        if (cipherSuite == null)
        {
            // look the suite up under its name with the other protocol prefix
            String alternateName = null;
            if (m03.W(s, "TLS_", false))
            {
                final String substring = s.substring(4);
                alternateName = ji1.F(substring, "SSL_");
            }
            else if (m03.W(s, "SSL_", false))
            {
                final String substring3 = s.substring(4);
                alternateName = ji1.F(substring3, "TLS_");
            }
            if (alternateName != null)
            {
                cipherSuite = (eu) d.get(alternateName);
                if (cipherSuite == null)
                {
                    cipherSuite = new eu(s);
                }
            } else {
                cipherSuite = new eu(s);
            }

            d.put(s, cipherSuite);
        }
        return cipherSuite;
    }

    @Override
    public final i55 c(final Class messageType)
    {
        if (!GeneratedMessageBase.class.isAssignableFrom(messageType))
        {
            q3.e("Unsupported message type: ".concat(messageType.getName()));
            return null;
        }
        try
        {
           final var cls = messageType.asSubclass(GeneratedMessageBase.class);
           final var defaultInstance = GeneratedMessageBase.h(cls);
            return (i55) defaultInstance.f(3);
        }
        catch (final Exception e)
        {
            bi3.o("Unable to get message info for ".concat(messageType.getName()), e);
        }
        return null;
    }

    @Override
    public final void apply(FlashScreenCellInfo info, Object obj)
    {
        switch (this.kind)
        {
            case 26: {
                Float percent = (Float) obj;
                info.getClass();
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

    @Override
    public final boolean matches(FlashScreenCellInfo info, Object obj)
    {
        boolean z = false;
        byte b = this.kind;
        switch (b) {
            case 26: {
                Float percent = (Float) obj;
                info.getClass();
                if (!info.getEffectiveShape().isRoundedCornersApplicable()
                        || info.getEffectiveCornerRadiusPercent() == (percent != null ? percent.floatValue() : 0.0f)) {
                    z = true;
                }
                break;
            }
            case 27: {
                FlashScreenCellShape shape = (FlashScreenCellShape) obj;
                info.getClass();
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
                if (strokeInfo != null && (strokeWidth = strokeInfo.getStrokeWidth()) != null && (percent = strokeWidth.getPercent()) != null) {
                    f = percent;
                } else {
                    // stroke width percent used when none is set
                    f = 0.01F;
                }

                if (ji1.g(f, expected)) z = true;
                break;
            }
        }
        return z;
    }

    @Override
    public final boolean f(Class messageType)
    {
        return GeneratedMessageBase.class.isAssignableFrom(messageType);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 21: {
                ActivatedItemRegistry registry = new ActivatedItemRegistry();
                registry.activeItems = new CopyOnWriteArraySet();
                registry.pendingItems = new CopyOnWriteArraySet();

                return registry;
            }
            default: {
                return new sx2();
            }
        }
    }

    public final List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentDefinition definition : (List<ComponentDefinition>) componentRegistrar.getComponents()) {
            String str = definition.name;
            if (str != null) {
                k00 component = new k00(str, definition, (byte) 0);
                definition = new ComponentDefinition(str, definition.publishedInterfaces, definition.dependencies, definition.type, definition.eager ? 1 : 0, component, definition.exports);
            }
            arrayList.add(definition);
        }
        return arrayList;
    }

    public MultiTypeHelper(nk2 unused, byte kind)
    {
        this.kind = kind;
    }
}
