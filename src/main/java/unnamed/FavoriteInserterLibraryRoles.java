/*
 * Bundles many unrelated roles in one class. The byte switching_field picks the role, and target
 * holds the one object that role works on, set by whichever constructor ran. The byte constructor
 * builds target itself for a few roles: a composite protobuf message factory, atomics, a
 * CloseGuard, the shared Gson, a state cell and hash maps. The other constructors store an object
 * passed in. Methods do not check the role: each casts target to the type it needs, so a caller
 * may only call the methods that match the constructor it used. Only get and toString branch on
 * switching_field.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import javax.inject.Provider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.CloseGuard;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

/**
 * Roles of the merged FavoriteInserter that nothing in the tree creates: library internals (the
 * ads SDK's protobuf writer, Guava's weak interner and its sort, Tink's message factories,
 * Crashlytics settings, okhttp headers, appcompat toolbar and drawer pieces, Firebase
 * initializers, the fragment result registry) and the old Room insertion adapter and converter of
 * favorites. Split out by use; stays out of the build.
 * Each instance plays one role, chosen by switching_field; every method casts target to the type
 * its own role needs, so calling a method meant for another role fails with ClassCastException.
 */
public final class FavoriteInserterLibraryRoles implements MenuHandler, InsetsListener, TaskContinuation, InstanceProvider, ViewCommand, AlgorithmFactory, ValueProvider, ActivityResultHandler {
    /**
     * Lazily created shared FavoriteInserter; it stays null until getInstance first runs.
     */
    public static FavoriteInserter instance;
    public static final StatusRecord EMPTY_STATUS = new StatusRecord(0, 0, 0, false, false);
    /**
     * Also serves as the fallback component registry in role 1, used when the reflective lookup
     * fails.
     */
    public static final ByteSpec defaultKeyset = new ByteSpec((byte) 1);
    public static final LockFreeRegistry registry = new LockFreeRegistry();
    // Selects which role this instance plays; the meaning of target depends on it.
    public final byte switching_field;
    /**
     * Public and mutable. The byte constructor leaves it null for any byte without a case below.
     */
    public Object target;

    /**
     * Roles 1, 8, 11, 13, 16, 26, 27 and 28 get a target built here. Any other byte leaves target
     * null until something assigns it.
     */
    public FavoriteInserterLibraryRoles(byte b) {
        switching_field = b;
        switch(b){
            case 1: {
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                ComponentRegistry componentRegistry;
                // Any failure here falls back to defaultKeyset: a missing class or method, a
                // failing invoke, or a result that is not a ComponentRegistry. Construction of
                // role 1 therefore never throws from this lookup.
                try {
                    Class factoryClass = Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory");
                    Method method = factoryClass.getDeclaredMethod("getInstance");
                    Object object = method.invoke(null);
                    componentRegistry = (ComponentRegistry) object;
                } catch (Exception e) {
                    componentRegistry = defaultKeyset;}

                // ByteSpec.INSTANCE comes first and the looked-up or fallback registry second, and
                // the factories array keeps that order.
                ComponentRegistry[] componentRegistryArray = new ComponentRegistry[2];
                componentRegistryArray[0] = ByteSpec.INSTANCE;
                componentRegistryArray[1] = componentRegistry;
                CompositeMessageFactory compositeMessageFactory = new CompositeMessageFactory();
                compositeMessageFactory.factories = componentRegistryArray;
                Charset charset = Charsets.DEFAULT;
                target = compositeMessageFactory;
            }break;
            case 8: {
                target = new AtomicReference(null);
            }break;
            case 11: {
                target = new CloseGuard();
            }break;
            case 13: {
                App app = App.instance;
                // Role 13 takes the Gson from the shared MultiTypeHelper's provider, so
                // parseFlashItems and the DAO binding below use that same instance.
                Provider provider = (Provider) MultiTypeHelper.getInstance().gsonProvider;
                target = (Gson) provider.get();
            }break;
            case 16: {
                // The cell starts at StateSentinel.INITIAL, which updateState replaces with
                // whatever state comes first.
                target = StateCells.of(StateSentinel.INITIAL);
            }break;
            case 26: {
                target = new AtomicBoolean(false);
            }break;
            case 27: {
                target=new HashMap();
            }break;
            case 28: {
                target=new LinkedHashMap();
            }break;

        }
    }
    /**
     * Synchronized on the class, so concurrent first calls still create only one FavoriteInserter.
     */
    public synchronized static FavoriteInserter getInstance() {
        if(instance==null){instance=new FavoriteInserter((byte)0);}
        return instance;
    }



    /**
     * Prints one line to standard error: the entry's time in milliseconds with a zone offset, then
     * the log site in brackets, then the message. Dividing timestampNanos by 1,000,000 turns
     * nanoseconds into milliseconds; for example, 1,500,000,000 ns becomes 1,500 ms.
     */
    public static void reportLoggingError(String message, LogEntry logEntry) {
        StringBuilder sb = new StringBuilder();
        Date date = new Date(logEntry.timestampNanos / 1000000);
        sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
        sb.append(": logging error [");
        SourceLocation logSite = logEntry.logSite;
        if (logSite != null) {
            ActionBarSupport.appendSite(1, logSite, sb);
            sb.append("]: ");
            sb.append(message);
            PrintStream err = System.err;
            String str = sb.toString();
            err.println(str);
            PrintStream err2 = System.err;
            // Flushes so the line is written at once rather than left in a buffer.
            err2.flush();
            return;
        }
        // Reached only when the entry has no log site. Nothing is printed in that case.
        Assertions.failState("cannot request log site information prior to postProcess()");
    }
    @Override
    public final boolean perform(View view){
        // Returns true only when both checks on the view pass and the drawer call is made.
        // Otherwise the drawer is left untouched and the method returns false.
        DrawerLayout drawerLayout = (DrawerLayout) target;
        if (!DrawerLayout.m(view) || drawerLayout.i(view) == 2) {
            return false;
        }
        drawerLayout.c(view, true);
        return true;
    }
    /**
     * Entries go into the insertion-ordered map of role 28, so build returns them in the order
     * they were added. A second entry with the same key fails with the key's display name in the
     * message; it never replaces the first.
     */
    public final void addInitializer(InitializerKey key, HasBaseInitializer hasBaseInitializer) {
        Map map = (LinkedHashMap) target;
        if (!map.containsKey(key)) {
            map.put(key, new InitializerEntry(key, hasBaseInitializer));
        } else {
            Assertions.failArgument(StringFormat.concat("A `initializer` with the same `clazz` has already been added: ", key.displayName(), "."));
        }
    }
    /**
     * Binds a Favorite to six placeholders in the column order guid, flash_items, sort_seq,
     * last_update, id, name, the order FavoriteDao.insert also uses. Each null field becomes SQL
     * NULL.
     */
    public final void bind(SqlStatement sqlStatement, Object object) {
        Favorite favorite = (Favorite) object;
        FavoriteDao favoriteDao = (FavoriteDao) target;
        // These getClass calls throw NullPointerException at once for a null statement or
        // favorite, before anything is bound.
        sqlStatement.getClass();
        favorite.getClass();
        String guid = favorite.getGuid();
        if (guid == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, guid);
        }
        List<FlashItem> flashItems = favorite.getFlashItems();
        FavoriteInserter favoriteInserter = favoriteDao.converters;
        Object object2 = null;
        String json;
        // A null item list skips Gson entirely and binds NULL. A non-null list needs the
        // converter's Gson, or throwUninitialized is called.
        if(flashItems==null){
            json=null;}else {
            Gson gsonContext = (Gson) favoriteInserter.target;
            if(gsonContext!=null) json=gsonContext.toJson(flashItems);
            else{
                RuntimeChecks.throwUninitialized("gson");
                throw null;
            }
        }
        if (json == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, json);
        }
        Long sortSeq = favorite.getSortSeq();
        if (sortSeq == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindLong(3, sortSeq.longValue());
        }
        // The date is stored as epoch milliseconds; a null date stays null and binds as NULL.
        Date lastUpdate = favorite.getLastUpdate();
        if (lastUpdate != null) {
            object2 = lastUpdate.getTime();
        }
        if (object2 == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindLong(4, ((Long) object2).longValue());
        }
        Long id = favorite.getId();
        if (id == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindLong(5, id.longValue());
        }
        String name = favorite.getName();
        if (name == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, name);
        }
    }
    @Override
    public final void onActivityResult(Object result) {
        // Pairs each result with the oldest pending request through pollFirst, so results must
        // arrive in the same order the requests were made.
        ResultData resultData = (ResultData) result;
        AdapterContext adapterContext = (AdapterContext) target;
        PendingResult pendingResult = (PendingResult) adapterContext.pendingResults.pollFirst();
        // With no pending request, or when no fragment is found for the stored who, the result is
        // only logged and then dropped.
        if (pendingResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = pendingResult.who;
        int i = pendingResult.requestCode;
        ScreenFragment fragment = adapterContext.fragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.deliverActivityResult(i, resultData.resultCode, resultData.data);
    }
    @Override
    public final boolean onMenuItemClick(MenuBuilder menuModel, MenuItem menuItem) {
        // Returns false when the menu view has no toolbar binding.
        ToolbarBinding toolbarBinding = ((ActionMenuView) target).A;
        if (toolbarBinding != null) {
            Toolbar toolbar = ((ToolbarWrapper) toolbarBinding).toolbar;
            boolean handled;
            // Offers the item to each MenuItemListener in turn and stops at the first that handles
            // it. The toolbar's MenuClickHandler is asked only if none of them does.
            Iterator it = ((CopyOnWriteArrayList) toolbar.G.c).iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((MenuItemListener) it.next()).onItemSelected(menuItem)) {
                        handled = true;
                        break;
                    }
                } else {
                    MenuClickHandler menuClickHandler = toolbar.I;
                    if (menuClickHandler != null) {
                        handled = menuClickHandler.onMenuItemClick(menuItem);
                    } else {
                        handled = false;
                    }
                    break;
                }
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the map's entries in the order they were added. Arrays.copyOf hands InitializerMap
     * an array of the same length and order.
     */
    public final InitializerMap build() {
        Collection collection = ((LinkedHashMap) target).values();
        collection.getClass();
        InitializerEntry[] entries = (InitializerEntry[]) collection.toArray(new InitializerEntry[0]);
        return new InitializerMap(Arrays.copyOf(entries, entries.length));
    }
    @Override
    public final PendingTask then(Object settings){
        // Null settings only log a warning and return an already finished task holding null.
        // Otherwise both the report submission and the send are started, and the returned task
        // combines the two.
        AppSettings appSettings = (AppSettings) settings;
        CrashReporter crashReporter = ((SettingsProvider) target).controller;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return AspectTiler.forResult(null);
        }
        ReportPolicy reportPolicy = CrashReporter.DEFAULT_POLICY;
        PendingTask reportsTask = crashReporter.submitReports();
        PendingTask sendTask = crashReporter.reportManager.send(null, (CrashRequest) crashReporter.workers.current);
        return AspectTiler.whenAll((List) Arrays.asList(reportsTask, sendTask));
    }
    @Override
    public final Object get() {
        // Role 15 builds a VariablePool from the held context and two AppUtils made with bytes 21
        // and 19. Every other role is treated as a source holder, so a role with a different
        // target fails on the cast.
        switch (switching_field){
            case 15:{
                Context context = (Context) ((ContextHolder) target).context;
                AppUtils utils = new AppUtils((byte)21);
                AppUtils utils2 = new AppUtils((byte)19);
                return new VariablePool(context, utils, utils2);
            }
            default: {
                SettingsSource settingsSource = (SettingsSource) ((SourceHolder) target).source;
                return new SettingsWrapper(settingsSource);
            }
        }
    }

    /**
     * Used by role 13, where target is the Gson. Null text returns null. Any Exception while
     * parsing, such as malformed JSON, is logged and also gives null instead of propagating.
     */
    public final List parseFlashItems(String str) {
        if(str!=null) {
            try{
                Type type = new TypeToken<List<FlashItem>>() {}.getType();
                Gson gsonContext = (Gson) target;
                if(gsonContext==null){
                    RuntimeChecks.throwUninitialized("gson");
                    throw null;
                }
                return (List) gsonContext.fromJson(str, type);
            } catch (Exception e) {AppLog.INSTANCE.error(e);}
        }
        return null;
    }


    public final ViewState currentState() {
        // Valid only in role 16, where target is the state cell; it returns the state last written
        // by updateState.
        return (ViewState) ((StateCell) target).getValue();
    }
    public final List getValues(String index){
        List list;
        // Names are lowercased with Locale.US, so "Accept" and "accept" find the same list. A
        // missing name returns the shared EmptyValues.EMPTY instead of null.
        list = (List)((HashMap) target).get(index.toLowerCase(Locale.US));
        if (list == null) {
            ValueCursor cursor = LocaleMap.EMPTY_CURSOR;
            list=EmptyValues.EMPTY;
        }
        return list;
    }
    public final String getJoined(String str) {
        HashMap map = (HashMap) target;
        Locale US = Locale.US;
        // An absent name returns null, which callers can tell apart from a present name whose
        // values are all null; that case returns "".
        if (!map.containsKey(str.toLowerCase(US))) {
            return null;
        }
        StringBuilder sb2 = new StringBuilder();
        // z is true until the first value is written, so commas go only between values. For
        // example, [a, null, b] gives "a,b".
        boolean z = true;
        Iterator it = ((List) map.get(str.toLowerCase(US))).iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (str2 != null) {
                if (!z) {
                    sb2.append(",");
                }
                sb2.append(str2);
                z = false;
            }
        }
        return sb2.toString();
    }
    @Override
    public final Object create(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Passes null as the second argument, so CipherProvider chooses the provider itself.
        return ((CipherProvider) target).getInstance(str, null);
    }
    @Override
    public final LayoutSpec onApplyWindowInsets(View view, LayoutSpec layoutSpec){
        // The insets are kept only when the bar fits system windows; otherwise null is stored.
        // Layout is requested only when the stored value changes, and the incoming insets are
        // returned unchanged either way.
        AppBarLayout appBarLayout = (AppBarLayout) target;
        LayoutSpec obj1;
        if (appBarLayout.getFitsSystemWindows()) {
            obj1 = layoutSpec;
        } else {
            obj1 = null;
        }
        if (!Objects.equals(appBarLayout.g_2, obj1)) {
            appBarLayout.g_2 = obj1;
            appBarLayout.setWillNotDraw(!(appBarLayout.w != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return layoutSpec;
    }
    public final Drawable getHomeAsUpIndicator() {
        // A nonzero resource id is loaded through RuntimeChecks.getDrawable; otherwise the typed
        // array's own drawable is used. The array is recycled before returning, so nothing may
        // read it after this.
        Context context = ((ScreenHost) target).themedContext();
        TypedArray typedArray = context.obtainStyledAttributes(null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable;
        if (typedArray.hasValue(0)) {
            int i = typedArray.getResourceId(0, 0);
            if (i != 0) {
                drawable = RuntimeChecks.getDrawable(context, i);
            } else {
                drawable = typedArray.getDrawable(0);}
        } else {
            drawable = typedArray.getDrawable(0);
        }
        typedArray.recycle();
        return drawable;
    }
    public final Object intern(String str) {
        WeakCache weakCache = (WeakCache) target;
        // Retries until it returns a stored copy. A found entry whose key has been cleared is
        // skipped. A failed putIfAbsent, meaning another thread inserted first, loops back to
        // fetch that thread's copy. Equal strings therefore resolve to one shared instance.
        while (true) {
            CacheEntry cacheEntry;
            if (str == null) {
                cacheEntry = null;
            } else {
                int hash = weakCache.hash(str);
                cacheEntry = weakCache.segmentFor(hash).getEntry(hash, str);
            }
            if (cacheEntry != null) {
                Object key = cacheEntry.getKey();
                if (key != null) {
                    return key;
                }
            }
            if ((CacheMarker) weakCache.putIfAbsent(str, CacheMarker.VALUE) == null) {
                return str;
            }
        }
    }
    @Override
    public final void onMenuChanged(MenuBuilder menu) {
        // Forwards the change only when the menu view has a handler set.
        MenuHandler menuProviderHandler = ((ActionMenuView) target).v;
        if (menuProviderHandler != null) {
            menuProviderHandler.onMenuChanged(menu);
        }
    }

    public final void recreate() {
        ControllerHost controllerHost = (ControllerHost) target;
        controllerHost.manager.refresh();
    }

    public final void hideChild(View childView) {
        // Hides the child (8 is View.GONE) only when it has a parent. The container's update(0)
        // runs in both cases.
        boolean z = true;
        if (childView.getParent() != null) {
            z = false;
        }
        if (!z) {
            childView.setVisibility(8);
        }
        ((PagedContainer) target).update(0);
    }
    public final JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        try {
            // Role 10 holds the settings file. A missing file, a read error or bad JSON all return
            // null, failures are logged, and the stream is closed every time; closeQuietly gets
            // null when the file was never opened.
            File file = (File) target;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                fileInputStream = new FileInputStream(file);
                String content = StreamUtils.readFully(fileInputStream);
                jSONObject = new JSONObject(content);
            }
        } catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
        } finally {
            StreamUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }


    @Override
    public final String toString() {
        switch (switching_field){
            case 27:{
                // Role 27 sorts the entries with SortComparator 4 before printing, so the output
                // does not depend on hash order. The format is {k=v, k2=v2}.
                List list = new ArrayList(((HashMap) target).entrySet());
                Collections.sort(list, new SortComparator((byte)4));
                StringBuilder sb = new StringBuilder("{");
                String valueOf = String.valueOf('=');
                valueOf.getClass();
                Iterator iterator = list.iterator();
                try {
                    if (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ((Appendable) sb).append(DimenUtils.asText(entry.getKey()));
                        ((Appendable) sb).append((CharSequence) valueOf);
                        ((Appendable) sb).append(DimenUtils.asText(entry.getValue()));
                        while (iterator.hasNext()) {
                            ((Appendable) sb).append((CharSequence) ", ");
                            Map.Entry entry2 = (Map.Entry) iterator.next();
                            ((Appendable) sb).append(DimenUtils.asText(entry2.getKey()));
                            ((Appendable) sb).append((CharSequence) valueOf);
                            ((Appendable) sb).append(DimenUtils.asText(entry2.getValue()));
                        }
                    }
                } catch (IOException e) {
                    Assertions.fail(e);
                    return null;
                }
                sb.append('}');
                return sb.toString();
            }
            default:{
                // Every other role prints the default Object text.
                return super.toString();
            }
        }
    }
    public final void setValue(String str, String str2) {
        HashMap map = (HashMap) target;
        // Any existing list under the lowercased name is replaced by a fresh one holding only this
        // value, so setting a name twice keeps just the last value.
        if (!str.isEmpty()) {
            // A null value throws NullPointerException here, before the map is changed.
            str2.getClass();
            String lowerCase = str.toLowerCase(Locale.US);
            map.put(lowerCase, new ArrayList());
            ((List) map.get(lowerCase)).add(str2);
            return;
        }
        // An empty name never reaches the map.
        CryptoRegistryHandler.throwIllegalArgument();
    }
    public final void setHomeActionDescription(int i) {
        ScreenHost screenHost = (ScreenHost) target;
        // Sets up the action bar first, because the field read next may still be null before this
        // call. Without an action bar the call does nothing.
        screenHost.initActionBar();
        ActionBarSupport actionBar = screenHost.actionBar;
        if (actionBar != null) {
            actionBar.setActionDescription(i);
        }
    }
    public final void updateState(ViewState viewState) {
        boolean ok;
        viewState.getClass();
        StateCell stateCell = (StateCell) target;
        Object value;
        Object newState;
        // Computes the replacement from the value just read and retries compareAndSet until no
        // other thread changed the cell in between. A CounterState is replaced only by a higher
        // version: version 3 replaces 2, but 2 leaves 3 in place. A LeafState is kept. Any other
        // state calls ErrorLog.raise and returns without writing.
        do {
            value = stateCell.getValue();
            ViewState oldState = (ViewState) value;
            newState = oldState;
            // Terminal or initial states are always replaced by the new state.
            ok = oldState instanceof TerminalState || RuntimeChecks.areEqual(oldState, StateSentinel.INITIAL);
            if(!ok) {
                if (oldState instanceof CounterState) {
                    if (viewState.version > oldState.version) {
                        newState = viewState;
                    }
                } else if (!(oldState instanceof LeafState)) {
                    ErrorLog.raise();
                    return;
                }
            } else {
                newState = viewState;
            }
            // Nulls are swapped for NullMarkers.NULL in both the expected and the new value before
            // compareAndSet.
            NullMarker nullMarker = NullMarkers.NULL;
            if(value==null) value=nullMarker;
            if(newState==null) newState=nullMarker;
        } while (!stateCell.compareAndSet(value, newState));
    }
    public final void writeGroup(int i, Object object, MessageSchema messageSchema) {
        ProtoWriter protoWriter = (ProtoWriter) target;
        ProtoMessage message = (ProtoMessage) object;
        // A protobuf group: a start tag of wire type 3, then the body, then an end tag of wire
        // type 4 with the same field number.
        protoWriter.writeTag(i, 3);
        messageSchema.writeTo(message, protoWriter.adapter);
        protoWriter.writeTag(i, 4);
    }
    public final void writeMessage(int i, Object object, MessageSchema messageSchema) {
        ProtoMessage message = (ProtoMessage) object;
        ProtoWriter protoWriter = (ProtoWriter) target;
        // Length-delimited wire type 2. The serialized size is written before the body so a reader
        // knows how many bytes follow. The body goes through this object, so nested fields reach
        // the same writer.
        protoWriter.writeTag(i, 2);
        protoWriter.writeLength(message.serializedSize(messageSchema));
        messageSchema.writeTo(message, this);
    }
    /**
     * Role 12 links the two both ways: the writer's adapter is this instance, which is what
     * writeGroup passes to the schema.
     */
    public FavoriteInserterLibraryRoles(ProtoWriter protoWriter) {
        switching_field = 12;
        Charset charset = Charsets.DEFAULT;
        this.target = protoWriter;
        protoWriter.adapter = this;
    }
    public FavoriteInserterLibraryRoles(ResourceLoader resourceLoader){
        switching_field = 10;
        // Role 10 resolves the settings file by name here; readCachedSettings opens it later.
        this.target = resourceLoader.getFile("com.crashlytics.settings.json");
    }
    /**
     * The caller picks the role and the object, and nothing checks that they match.
     */
    public FavoriteInserterLibraryRoles(Object dataCollectionArbiter, byte b) {
        switching_field = b;
        target = dataCollectionArbiter;
    }
    public FavoriteInserterLibraryRoles(MapConfig mapConfig){
        switching_field=29;
        EquivalenceTag equivalenceTag = EquivalenceTag.INSTANCE;
        // Fails if a key equivalence was already set. Otherwise it sets one and picks the
        // WeakCache entry factory by key strength: STRONG, or unset through orDefault, uses
        // KeyFactory2; WEAK uses ContinuationKey; any other strength is an AssertionError. The
        // cache becomes target for intern.
        KeyEquivalence keyEquivalence = (KeyEquivalence) mapConfig.keyEquivalence;
        if (keyEquivalence != null) {
            Assertions.failState(Formats.format("key equivalence was already set to %s", keyEquivalence));
            throw null;
        }
        mapConfig.keyEquivalence = equivalenceTag;
        int size = WeakCache.sizeHint;
        ReferenceStrength referenceStrength = (ReferenceStrength) mapConfig.keyStrength;
        StrongStrength strong = KeyStrength.STRONG;
        WeakCache weakCache;
        if ((KeyStrength) AppState.orDefault(referenceStrength, strong) == strong) {
            weakCache = new WeakCache(mapConfig, KeyFactory2.INSTANCE);
        } else {
            if ((KeyStrength) AppState.orDefault((ReferenceStrength) mapConfig.keyStrength, strong) != KeyStrength.WEAK) {
                throw new AssertionError();
            }
            weakCache = new WeakCache(mapConfig, ContinuationKey.INSTANCE);
        }
        this.target = weakCache;
    }
    public FavoriteInserterLibraryRoles(SettingsProvider settingsProvider, String string){
        // The string is not stored; then reads the provider's controller from target.
        switching_field=14;
        target=settingsProvider;
    }
}
