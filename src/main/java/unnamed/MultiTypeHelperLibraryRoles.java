/*
 * An instance's kind decides what transform and get return, and the other methods ignore it.
 * registerCipherSuite and cipherSuite share the static name-keyed map eu.d. f and c accept only
 * subclasses of GeneratedMessageBase, with c yielding null on refusal or failure. wrapComponents
 * rebuilds a registrar's component list in its original order.
 */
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

/**
 * Library pieces that R8 had merged into MultiTypeHelper, split off by use: the protobuf message
 * info factory and its kinds, TLS cipher suites of the bundled HTTP client, byte copies and the
 * Firebase component registrar processor. Nothing in the app calls them.
 */
public final class MultiTypeHelperLibraryRoles implements a55, javax.inject.Provider, tq, ByteTransform
{
   /**
    * Only transform (23 against everything else) and get (21 against everything else) branch on
    * this value.
    */
   public final byte kind;

    /**
     * Created once when the class loads, these hold MultiTypeHelper objects, not instances of this
     * class, one for each kind from 0 to 16.
     */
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

    /**
     * Always makes a new suite and puts it in eu.d, replacing any suite already under that name,
     * whereas cipherSuite reuses one.
     */
    public static eu registerCipherSuite(final String s)
    {
        eu cipherSuite = new eu(s);
        eu.d.put(s, cipherSuite);
        return cipherSuite;
    }

    @Override
    public final byte[] transform(final byte[] array, final int n, final int n2)
    {
        switch (this.kind)
        {
            case 23:
            {
                // n is the start and n2 the length, so n = 2 and n2 = 3 copy array[2] to array[4].
                // Past the array's end copyOfRange pads with zeros, while the default branch's
                // arraycopy throws.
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
        // A null name throws NullPointerException here, before the map is touched.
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
                // When the other name is already mapped, its suite is stored under s as well, so
                // both names lead to one object; otherwise a new suite named s is made.
                cipherSuite = (eu) d.get(alternateName);
                if (cipherSuite == null)
                {
                    cipherSuite = new eu(s);
                }
            } else {
                cipherSuite = new eu(s);
            }

            // Whatever was found or made is cached under s, so later calls with that name return
            // it directly.
            d.put(s, cipherSuite);
        }
        return cipherSuite;
    }

    @Override
    public final i55 c(final Class messageType)
    {
        // A class outside GeneratedMessageBase is passed by name to q3.e and answered with null
        // rather than an exception.
        if (!GeneratedMessageBase.class.isAssignableFrom(messageType))
        {
            q3.e("Unsupported message type: ".concat(messageType.getName()));
            return null;
        }
        try
        {
           final var cls = messageType.asSubclass(GeneratedMessageBase.class);
           final var defaultInstance = GeneratedMessageBase.h(cls);
            // An exception from the cast, from GeneratedMessageBase.h or from f(3), including a
            // result that is not an i55, is caught below and yields null.
            return (i55) defaultInstance.f(3);
        }
        catch (final Exception e)
        {
            bi3.o("Unable to get message info for ".concat(messageType.getName()), e);
        }
        return null;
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
                // Both sets are fresh CopyOnWriteArraySets, so iterating them while another thread
                // changes them never throws ConcurrentModificationException.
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
        // The unchecked cast assumes every component is a ComponentDefinition; one without a name
        // is kept unchanged.
        for (ComponentDefinition definition : (List<ComponentDefinition>) componentRegistrar.getComponents()) {
            String str = definition.name;
            if (str != null) {
                k00 component = new k00(str, definition, (byte) 0);
                // The copy keeps the name, interfaces, dependencies, type and exports, turns eager
                // into 1 or 0, and takes a k00 made from the name and the original definition.
                definition = new ComponentDefinition(str, definition.publishedInterfaces, definition.dependencies, definition.type, definition.eager ? 1 : 0, component, definition.exports);
            }
            arrayList.add(definition);
        }
        return arrayList;
    }

    /**
     * The nk2 argument is ignored; both constructors only set kind.
     */
    public MultiTypeHelperLibraryRoles(nk2 unused, byte kind)
    {
        this.kind = kind;
    }

    public MultiTypeHelperLibraryRoles(final byte i)
    {
        this.kind = i;
    }
}
