/*
 * Builds ordered, unmodifiable lists of type adapter factories from the instance's configuration.
 * The static block fixes the default styles, creates a shared default instance and computes its
 * list once from an empty ConstructorRegistry. createAdapters starts with three fixed factories,
 * then factories added through registerFactory, then the hierarchy list. Built-in scalar, text,
 * date and atomic adapters follow, then any optional extension factory and the extras. The list
 * ends with the array, class, container, annotation and enum factories and finally the reflective
 * one.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * Holds the adapter factory configuration and builds the ordered list of adapter factories.
 */
@SuppressWarnings("unchecked")
public final class TypeAdapterRegistry {

  public static final FieldPolicy defaultPolicy = FieldPolicy.DEFAULT;
  public static final int defaultLevel;
  public static final int defaultNumberStyle;
  public static final int defaultDateStyle;
  public static final ConstructorRegistry emptyContext;
  public static final AnnotationAdapterFactory emptyNaming;
  public static final TypeAdapterRegistry defaultInstance;
  public static final List defaultAdapters;

  public final FieldExclusions naming = FieldExclusions.DEFAULT;
  public final int indentSize = TypeAdapterRegistry.defaultLevel;
  public final HashMap instanceCreators = new HashMap<>();
  public final ArrayList factories = new ArrayList<>();
  public final ArrayList hierarchyFactories = new ArrayList<>();
  public boolean serializeNulls = false;
  public FieldPolicy numberPolicy = TypeAdapterRegistry.defaultPolicy;
  public final int numberStyle = TypeAdapterRegistry.defaultNumberStyle;
  public final int dateStyle = TypeAdapterRegistry.defaultDateStyle;
  public final ArrayDeque pendingReads = new ArrayDeque<>();

  static {
    // These must be set before new TypeAdapterRegistry() below, because its field initializers
    // copy them; a blank final read earlier would still hold 0.
    defaultLevel = 1;
    defaultNumberStyle = 1;
    defaultDateStyle = 2;
    emptyContext = new ConstructorRegistry(Collections.emptyMap(), Collections.emptyList(), (byte) 10);
    emptyNaming = new AnnotationAdapterFactory(emptyContext);
    defaultInstance = new TypeAdapterRegistry();
    // Computed once during class initialization, so factories registered on defaultInstance
    // afterwards never appear in defaultAdapters.
    defaultAdapters = defaultInstance.createAdapters(emptyContext, emptyNaming);
  }

  /**
   * Returns an unmodifiable list holding the elements of the collection.
   */
  public static List unmodifiableCopy(AbstractCollection collection) {
    // An empty or one-element input gets the shared empty list or a singleton; larger inputs are
    // copied through toArray. In each case the result does not follow later changes to the
    // collection, so a three-element ArrayDeque becomes a fixed list of its three elements in
    // iteration order.
    if(collection.isEmpty()) {
		return Collections.emptyList();
	} else if(collection.size() == 1) {
		return Collections.singletonList(collection instanceof List ? ((List) collection).get(0) : collection.iterator().next());
	} else {
		return Collections.unmodifiableList(Arrays.asList(collection.toArray()));
	}
  }

  /**
   * Creates the ordered list of adapter factories; earlier factories take precedence over later ones.
   */
  public final List createAdapters(ConstructorRegistry context, AnnotationAdapterFactory naming) {
    ArrayList factories = new ArrayList<>();

    factories.add(BuiltInAdapters.JSON_ELEMENT_FACTORY);
    // A numberStyle of 1 reuses the shared ObjectAdapter.DEFAULT_FACTORY; any other value gets its
    // own ObjectAdapterFactory.
    factories.add(numberStyle == 1 ? ObjectAdapter.DEFAULT_FACTORY : new ObjectAdapterFactory(numberStyle));
    factories.add(this.naming);
    if(!this.factories.isEmpty()) {
		// Copying before reversing leaves the registration list in insertion order; if A and then
		// B were registered, the output holds B before A.
		ArrayList factories1 = new ArrayList<>(this.factories);
		// registered factories are added newest first
		Collections.reverse(factories1);
		factories.addAll(factories1);
	}
    if(!this.hierarchyFactories.isEmpty()) {
		ArrayList factories1 = new ArrayList<>(this.hierarchyFactories);
		Collections.reverse(factories1);
		factories.addAll(factories1);
	}

    List extraFactories = ExtraAdapters.FACTORIES;
		factories.add(BuiltInAdapters.STRING_FACTORY);
		factories.add(BuiltInAdapters.INTEGER_FACTORY);
		factories.add(BuiltInAdapters.BOOLEAN_FACTORY);
		factories.add(BuiltInAdapters.BYTE_FACTORY);
		factories.add(BuiltInAdapters.SHORT_FACTORY);
    LongTypeAdapter longAdapter = BuiltInAdapters.LONG;
		factories.add(new PrimitiveAdapterFactory(Long.TYPE, Long.class, longAdapter));
    DecimalTypeAdapter doubleAdapter = BuiltInAdapters.DOUBLE;
		factories.add(new PrimitiveAdapterFactory(Double.TYPE, Double.class, doubleAdapter));
    DecimalTypeAdapter floatAdapter = BuiltInAdapters.FLOAT;
		factories.add(new PrimitiveAdapterFactory(Float.TYPE, Float.class, floatAdapter));
    // A dateStyle of 2 reuses NumberAdapter.DEFAULT_FACTORY; other values build a NumberAdapter
    // for that style.
    factories.add(dateStyle == 2 ? NumberAdapter.DEFAULT_FACTORY : new NumberAdapterFactory(new NumberAdapter(dateStyle), (byte) 0));
		factories.add(BuiltInAdapters.ATOMIC_INTEGER_FACTORY);
		factories.add(BuiltInAdapters.ATOMIC_BOOLEAN_FACTORY);
    // The same long adapter backs both AtomicLong and AtomicLongArray, told apart by the byte
    // argument; each is wrapped with nullSafe before being bound to its class.
    ValueAdapter atomicLongAdapter = new AtomicLongAdapters(longAdapter, (byte) 1).nullSafe();
		factories.add(new ClassAdapterFactory((byte) 0, atomicLongAdapter, AtomicLong.class));
    ValueAdapter atomicLongArrayAdapter = new AtomicLongAdapters(longAdapter, (byte) 0).nullSafe();
		factories.add(new ClassAdapterFactory((byte) 0, atomicLongArrayAdapter, AtomicLongArray.class));
		factories.add(BuiltInAdapters.ATOMIC_INTEGER_ARRAY_FACTORY);
		factories.add(BuiltInAdapters.CHARACTER_FACTORY);
		factories.add(BuiltInAdapters.STRING_BUILDER_FACTORY);
		factories.add(BuiltInAdapters.STRING_BUFFER_FACTORY);
		factories.add(BuiltInAdapters.BIG_DECIMAL_FACTORY);
		factories.add(BuiltInAdapters.BIG_INTEGER_FACTORY);
		factories.add(BuiltInAdapters.LAZY_NUMBER_FACTORY);
		factories.add(BuiltInAdapters.URL_FACTORY);
		factories.add(BuiltInAdapters.URI_FACTORY);
		factories.add(BuiltInAdapters.UUID_FACTORY);
		factories.add(BuiltInAdapters.CURRENCY_FACTORY);
		factories.add(BuiltInAdapters.LOCALE_FACTORY);
		factories.add(BuiltInAdapters.INET_ADDRESS_FACTORY);
		factories.add(BuiltInAdapters.BIT_SET_FACTORY);
		factories.add(DateAdapter.FACTORY);
		factories.add(BuiltInAdapters.CALENDAR_FACTORY);

    ExtensionAdapterFactory extensionFactory = null;
    // If loading or constructing ExtensionAdapters throws a ReflectiveOperationException or
    // LinkageError, extensionFactory stays null and no extension factory is added.
    try {
      ExtensionSupport support = ExtensionAdapters.SUPPORT;
      ExtensionAdapters.class.getDeclaredConstructor().newInstance().getClass();
      extensionFactory = ExtensionAdapters.FACTORY;
    } catch(ReflectiveOperationException | LinkageError ignored) {
      // the optional adapters are not available
    }
    if(extensionFactory != null) {
      factories.add(extensionFactory);
    }
    factories.addAll(ExtraAdapters.FACTORIES);
    factories.add(ArrayAdapter.FACTORY);
		factories.add(BuiltInAdapters.CLASS_FACTORY);

		factories.add(new ContainerAdapterFactory(context, (byte) 0));
		factories.add(new ContainerAdapterFactory(context, (byte) 1));
		// This is the naming argument, not the this.naming exclusion factory added near the top;
		// both are also handed to the reflective factory.
		factories.add(naming);
		factories.add(BuiltInAdapters.ENUM_FACTORY);
    // Gets a snapshot of pendingReads, so items added to the deque later do not reach lists
    // already built.
    ReflectiveAdapterFactory jsonAdapterFactory = new ReflectiveAdapterFactory(context, this.indentSize, this.naming, naming, unmodifiableCopy(this.pendingReads));
		factories.add(jsonAdapterFactory);

    factories.trimToSize();
    return Collections.unmodifiableList(factories);
  }

  /**
   * Appends to the registration list; only lists built by later createAdapters calls include it,
   * placed ahead of factories registered before it.
   */
  public final void registerFactory(AndroidBundleTypeAdapterFactory factory) {
    factories.add(factory);
  }

}
