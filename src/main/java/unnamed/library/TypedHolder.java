/*
 * Holds the state for many unrelated roles in one byte, `kind`, and two untyped slots, `primary`
 * and `secondary`. Each constructor or static factory fills the slots for one role. Each instance
 * method then casts the slots to the types that role expects, so a method called on a holder built
 * for another role fails with ClassCastException. Methods of one role share state only through
 * these slots: for example, applySpanFilter builds the wrapper that getResult later returns, and
 * setKeySize stores the size that buildKeySpec later reads. The file lock needs its calls in
 * order: acquireCrossProcessLock first, then releaseFileLock on the holder it returned.
 */
package unnamed.library;

import unnamed.*;

import androidx.fragment.app.FragmentManager;

import androidx.core.util.Preconditions;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AspectRatio;
import com.nordavik.flashlight.service.model.LedOpenType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Library roles that shared TypedHolder's renamed name, moved out of it into this package (crash report sending,
 * emoji spans and edit text helpers, proto enum maps, work dependency queries, constraint set
 * parsing, key specs, card padding, a cross-process file lock, frame callbacks); nothing in the
 * app calls them.
 */
public final class TypedHolder implements ParameterSource, ListenerInterfaceB, ResultSource, ResultCallback {

    /**
     * Read only by the switch in the byte constructor. No method checks it before casting the
     * slots, so it does not guard against a method being called on the wrong role.
     */
    public final byte kind;
    public Object primary;
    public Object secondary;

    /**
     * Holders built from a ResourceLoader all get this same ScreenSettings instance in
     * `secondary`, so it is shared rather than made per holder.
     */
    public static final ScreenSettings SHARED_INSTANCE = new ScreenSettings((byte) 25);

    /**
     * Kind 5 starts with two empty Rects. Kind 17 starts from copies of the template's state.
     * Every other kind captures the calling thread's Choreographer and Looper, and
     * Choreographer.getInstance throws if that thread has no looper, so such holders must be built
     * on a looper thread.
     */
    public TypedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            case 17: {
                TypedHolder template = DefaultHolders.template;
                this.primary = new VariablePool((VariablePool) template.primary);
                // Arrays.copyOf gives this holder its own array of exactly 10 longs, truncating a
                // longer template array or padding a shorter one with zeros, so writes here never
                // reach the template.
                this.secondary = Arrays.copyOf((long[]) template.secondary, 10);
                return;
            }
            default:
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
                return;
        }
    }

    private final void ignoreId(int id, Integer value) { }

    @Override
    public final AsyncResult fetch(Object value) {
        boolean hasCollected = ((Boolean) value).booleanValue();
        CrashReporter crashReporter = (CrashReporter) this.secondary;

        if (!hasCollected) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
            }

            // File.listFiles returns null when the directory is missing or unreadable, which is
            // why its result passes through safeList. The result of each delete is ignored, so a
            // file that cannot be removed is simply left behind.
            for (File report : (List<File>) ResourceLoader.safeList(
                    ((File) crashReporter.loader.directory).listFiles(CrashReporter.DEFAULT_POLICY))) {
                report.delete();
            }

            // After the filtered files in the loader's directory, the reports, session and cache
            // directories are cleared in that order, and the data store is cleared last.
            ResourceLoader loader = ((CrashFileManager) crashReporter.fileManager.primary).dirs;
            CrashFileManager.clearFiles(ResourceLoader.safeList(((File) loader.reportsDir).listFiles()));
            CrashFileManager.clearFiles(ResourceLoader.safeList(((File) loader.sessionDir).listFiles()));
            CrashFileManager.clearFiles(ResourceLoader.safeList(((File) loader.cacheDir).listFiles()));

            DataStore dataStore = crashReporter.store;
            dataStore.clearData(null);

            // The returned result is already complete and holds null, so a caller continuing from
            // it does not wait on any work.
            return TaskUtils.forResult(null);
        }

        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
        }

        CrashController controller = crashReporter.controller;
        if (hasCollected) {
            StatusCallback callback = (StatusCallback) controller.status;
            // The controller's status callback is told before the send is chained, so it sees the
            // send begin before it finishes.
            callback.notifyStatus(null);

            AsyncResult task = (AsyncResult) this.primary;
            CrashRequest request = (CrashRequest) crashReporter.request.primary;
            // The listener wraps this holder, so the continuation can reach the same `primary` and
            // `secondary` slots.
            FragmentResultListener listener = new FragmentResultListener(this);
            return task.continueWith(request, listener);
        }

        Assertions.warn("An invalid data collection token was used.");
        return null;
    }

    @Override
    public final Object getResult() {
        // Returns the wrapper that applySpanFilter creates lazily. It stays null until that method
        // has run once with bit 4 of the flags clear.
        return (SpannableWrapper) this.primary;
    }

    /**
     * Looks up `key` in the forward map held in `primary`. A missing key is passed to
     * TinkKeyProcessor.throwGeneralSecurity with the message, and null is returned only if that
     * call returns.
     */
    public final Object mapFromEnum(Enum key) {
        Map map = (Map) this.primary;
        Object value = map.get(key);
        if (value != null) {
            return value;
        }
        TinkKeyProcessor.throwGeneralSecurity(key, "Unable to convert proto enum: ");
        return null;
    }

    /**
     * The reverse of mapFromEnum: it reads the map in `secondary`, so the two maps must be filled
     * as mirror images for a round trip to succeed.
     */
    public final Enum lookupEnum(Object constant) {
        Map map = (Map) this.secondary;
        Enum result = (Enum) map.get(constant);
        if (result != null) {
            return result;
        }
        TinkKeyProcessor.throwGeneralSecurity(constant, "Unable to convert object enum: ");
        return null;
    }

    @Override
    public final ByteArrayHolder getTarget() {
        return (ByteArrayHolder) this.primary;
    }

    @Override
    public final boolean applySpanFilter(CharSequence source, int start, int end, SpanConfig config) {
        int flags = config.flags;

        if ((flags & 4) > 0) {
            return true;
        }

        SpannableWrapper wrapper = (SpannableWrapper) this.primary;
        // The wrapper is created only once, from the first source seen, and then reused. Later
        // calls therefore put their spans on that first text even if they pass a different source.
        if (wrapper == null) {
            Spannable spannable = null;
            // A source that is already Spannable is marked in place. Any other CharSequence is
            // first copied into a SpannableString.
            if (source instanceof Spannable) {
                Spannable existing = (Spannable) source;
                spannable = existing;
            } else {
                SpannableString str = new SpannableString(source);
                spannable = str;
            }

            wrapper = new SpannableWrapper(spannable);
            this.primary = wrapper;
        }

        ((SpanCreator) this.secondary).getClass();
        MetadataSpan filterSpan = new MetadataSpan(config);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the range is not
        // pulled into the span.
        int flags2 = 33;
        ((SpannableWrapper) this.primary).setSpan(filterSpan, start, end, flags2);

        return true;
    }

    /**
     * Returns the IDs of the work specs whose dependency rows name `prerequisiteId`. A null
     * argument binds SQL NULL, and because `prerequisite_id=NULL` matches no row in SQL, the list
     * comes back empty.
     */
    public final ArrayList getDependentWorkIds(String prerequisiteId) {
        SqlDatabase database = (WorkDatabase_Impl) this.primary;
        BoundQuery query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prerequisiteId);
        }
        // The database check runs before the query is issued, so a call made from inside a
        // suspending transaction fails before any cursor is opened.
        database.assertNotSuspendingTransaction();
        Cursor cursor = QueryRunner.query(database, query);
        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            // Both the cursor and the pooled query are released even when reading a row throws, so
            // a failed read does not leak them.
            cursor.close();
            query.release();
        }
        return ids;
    }

    /**
     * `primary` must be the EditText. Index 14 of TextStyleAttrs.ATTRS gives the enabled state,
     * which defaults to true when the style does not set it. The TypedArray is recycled before
     * setEnabledState runs, whether or not the read succeeds.
     */
    public final void readEnabledAttribute(AttributeSet attrs, int defStyleAttr) {
        EditText editText = (EditText) this.primary;
        Context context = editText.getContext();
        int[] ATTRS = TextStyleAttrs.ATTRS;
        int defStyleAttrInner = 0;

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, defStyleAttrInner);
        boolean enabled;
        try {
            int idx = 14;
            boolean defVal = true;
            enabled = defVal;

            if (a.hasValue(idx)) {
                enabled = a.getBoolean(idx, true);
            }
        } finally {
            a.recycle();
        }

        this.setEnabledState(enabled);
    }

    /**
     * Does nothing unless the state changes. On a change, any init callback is first removed from
     * the shared EmojiCompatHolder under its write lock, whichever way the state moves. Only a
     * change to enabled registers the handler again with the current config, so disabling just
     * unregisters.
     */
    public final void setEnabledState(boolean accepted) {
        ViewBinding binding = (ViewBinding) this.secondary;
        EmojiState emojiState = (EmojiState) ((IntSpinnerCallback) binding.delegate).secondary;

        if (emojiState.enabled != accepted) {
            if (emojiState.initCallback != null) {
                EmojiCompatHolder compatHolder = EmojiCompatHolder.getInstance();
                InitListener callback = emojiState.initCallback;
                compatHolder.getClass();
                Preconditions.checkNotNull(callback, "initCallback cannot be null");

                ReentrantReadWriteLock lock = compatHolder.lock;
                ((ReadWriteLock) lock).writeLock().lock();

                try {
                    compatHolder.initCallbacks.remove(callback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }

            emojiState.enabled = accepted;
            if (accepted) {
                EmojiState.register(emojiState.handler, EmojiCompatHolder.getInstance().getConfig());
            }
        }
    }

    /**
     * Returns the listener unchanged when it is null, a NumberKeyListener, or already a
     * NumberKeyWrapper; any other listener is wrapped once. For example, a plain text listener is
     * wrapped, and passing that wrapper back in returns it as is, so listeners are never wrapped
     * twice.
     */
    public final KeyListener wrapKeyListener(KeyListener input) {
        if (input instanceof NumberKeyListener) {
            return input;
        }
        if (input instanceof NumberKeyWrapper) {
            return input;
        }
        if (input == null) {
            return input;
        }
        if (input instanceof NumberKeyListener) {
            return input;
        }
        return new NumberKeyWrapper(input);
    }

    /**
     * A null connection yields null. A connection that is already an InputConnectionWrapper is
     * returned unchanged. Anything else is wrapped with the editor info and the EditText held by
     * the delegate's `primary`, so the final cast always holds.
     */
    public final InputConnectionWrapper wrapInputConnection(InputConnection connection, EditorInfo editorInfo) {
        ViewBinding binding = (ViewBinding) this.secondary;
        InputConnection result = connection;

        if (connection != null) {
            IntSpinnerCallback callback = (IntSpinnerCallback) binding.delegate;
            result = connection;
            if (!(result instanceof InputConnectionWrapper)) {
                Object target = callback.primary;
                EditText editText = (EditText) target;
                result = new InputConnectionWrapper(editorInfo, connection, editText);
            }
        }

        return (InputConnectionWrapper) result;
    }

    /**
     * Builds an IntSpinnerCallback of kind 19 holding two separate, empty HashMaps: the same
     * two-map shape that mapFromEnum and lookupEnum read from a holder's slots.
     */
    public static IntSpinnerCallback newMapHolder() {
        IntSpinnerCallback pu = new IntSpinnerCallback((byte) 19, false);
        pu.primary = new HashMap();
        pu.secondary = new HashMap();
        return pu;
    }

    /**
     * Scans the start tag's attributes and acts only on the first `id` attribute, leaving the loop
     * afterwards. A tag with no id parses nothing and stores nothing. The constraints read until
     * the matching constraintSet end tag are stored in the SparseArray in `secondary` under that
     * id.
     */
    public final void parseConstraintSetXml(Context context, XmlResourceParser parser) {
        LayoutLoader loader = new LayoutLoader();
        int attrCount = parser.getAttributeCount();
        int attr = 0;

        while (attr < attrCount) {
            String key = parser.getAttributeName(attr);
            String value = parser.getAttributeValue(attr);

            if (key != null && value != null) {
                if ("id".equals(key)) {
                    int id = -1;

                    // A value with a slash is resolved by the name after its first slash:
                    // "@+id/button" looks up "button". getIdentifier returns 0, not -1, when the
                    // name is unknown, so the numeric fallback below runs only for values without
                    // a slash.
                    if (value.contains("/")) {
                        int slash = value.indexOf(47);
                        String idName = value.substring(slash + 1);
                        Resources res = context.getResources();
                        int resId = res.getIdentifier(idName, "id", context.getPackageName());
                        id = resId;
                    }

                    if (id == -1) {
                        // Without a slash, the first character is dropped and the rest is parsed,
                        // so "@5" gives 5. A non-numeric rest throws NumberFormatException, and a
                        // one-character value leaves the id at -1.
                        if (value.length() > 1) {
                            int parsedId = Integer.parseInt(value.substring(1));
                            id = parsedId;
                        } else {
                            Log.e("ConstraintLayoutStates", "error in parsing id");
                        }
                    }

                    try {
                        int eventType = parser.getEventType();
                        ConstraintOverride lastParsedConstraint = null;

                        // The event codes are XmlPullParser constants: 0 is START_DOCUMENT, 1 is
                        // END_DOCUMENT, 2 is START_TAG and 3 is END_TAG. The loop ends at the end
                        // of the document or at the constraintSet end tag.
                        while (eventType != 1) {
                            if (eventType != 0) {
                                if (eventType == 2) {
                                    String tag = parser.getName();

                                    switch (tag) {
                                        case "Constraint":
                                            // Barrier and Guideline are read the same way as
                                            // Constraint and then marked. Only ConstraintOverride
                                            // passes true to createOverride.
                                            lastParsedConstraint = LayoutLoader.createOverride(context, Xml.asAttributeSet(parser), false);
                                        break;

                                        case "Barrier":
                                            lastParsedConstraint = LayoutLoader.createOverride(context, Xml.asAttributeSet(parser), false);
                                            lastParsedConstraint.layout.barrierType = 1;
                                        break;

                                        case "Guideline":
                                            lastParsedConstraint = LayoutLoader.createOverride(context, Xml.asAttributeSet(parser), false);
                                            lastParsedConstraint.layout.isGuideline = true;
                                        break;

                                        case "ConstraintOverride":
                                            lastParsedConstraint = LayoutLoader.createOverride(context, Xml.asAttributeSet(parser), true);
                                        break;

                                        case "Transform":
                                            // Child tags need an open constraint; one found
                                            // outside a constraint throws a RuntimeException
                                            // naming the line. Neither catch clause below handles
                                            // that exception, so it escapes the method.
                                            if (lastParsedConstraint == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            lastParsedConstraint.transform.load(context, Xml.asAttributeSet(parser));
                                        break;

                                        case "PropertySet":
                                            if (lastParsedConstraint == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            lastParsedConstraint.propertySet.load(context, Xml.asAttributeSet(parser));
                                        break;

                                        case "Motion":
                                            if (lastParsedConstraint == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            lastParsedConstraint.motion.load(context, Xml.asAttributeSet(parser));
                                        break;

                                        case "Layout":
                                            if (lastParsedConstraint == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            lastParsedConstraint.layout.load(context, Xml.asAttributeSet(parser));
                                        break;

                                        case "CustomAttribute":
                                        case "CustomMethod":
                                            if (lastParsedConstraint == null) {
                                                throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                            }
                                            CustomAttributeParser.parse(context, parser, lastParsedConstraint.custom);
                                        break;
                                    }
                                } else if (eventType == 3) {
                                    // End tags are compared in lower case. Closing a constraint,
                                    // guideline or override files it in the loader under its own
                                    // id and clears the current constraint, so the next child tag
                                    // needs a new parent.
                                    String endTag = parser.getName().toLowerCase(Locale.ROOT);
                                    boolean end = false;

                                    switch (endTag) {
                                        case "constraintoverride":
                                        case "guideline":
                                        case "constraint":
                                            loader.constraints.put(lastParsedConstraint.id, lastParsedConstraint);
                                            lastParsedConstraint = null;
                                        break;

                                        case "constraintset":
                                            end = true;
                                        break;

                                        default:
                                        break;
                                    }

                                    if (end) {
                                        // This break sits outside the switch, so it leaves the
                                        // while loop and stops the parser at the constraintSet end
                                        // tag.
                                        break;
                                    }
                                }
                            } else {
                                String startName = parser.getName();
                            }

                            eventType = parser.next();
                        }
                    } catch (XmlPullParserException e) {
                        // After a parse error the loader is still stored below, holding whatever
                        // constraints were completed before the error.
                        Log.e("ConstraintSet", "Error parsing XML resource", e);
                    } catch (IOException e) {
                        Log.e("ConstraintSet", "Error parsing XML resource", e);
                    }

                    SparseArray constraintArray = (SparseArray) this.secondary;
                    // A later set with the same id replaces the earlier loader.
                    constraintArray.put(id, loader);
                    break;
                }
            }

            attr++;
        }
    }

    /**
     * Only 16 or 32 bytes are accepted, for AES-128 and AES-256: 24 throws, naming the size. The
     * size is stored in `primary` for buildKeySpec.
     */
    public final void setKeySize(int bytes) throws InvalidAlgorithmParameterException {
        if (bytes != 16 && bytes != 32) {
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", bytes));
        }

        this.primary = Integer.valueOf(bytes);
    }

    /**
     * Needs both the key size in `primary` and the variant in `secondary`. The size is checked
     * first, and a missing value logs which one is absent and returns null instead of throwing.
     */
    public final KeySpec buildKeySpec() {
        Integer keySize = (Integer) this.primary;

        if (keySize != null) {
            EmptyState variant = (EmptyState) this.secondary;

            if (variant != null) {
                KeySpec results = new KeySpec(keySize, (EmptyState) this.secondary);
                return results;
            }

            ErrorLog.logError("Variant is not set");
        } else {
            ErrorLog.logError("Key size is not set");
        }

        return null;
    }

    /**
     * Records the requested padding in the card's `d` rect. Each side is then added to the
     * matching side of its `c` rect before the sums go to CardView.a: left 8 with c.left 4 passes
     * 12.
     */
    public final void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.secondary;
        Rect userPadding = cardView.d;
        userPadding.set(left, top, right, bottom);

        int internalLeft = left + cardView.c.left;
        int internalTop = top + cardView.c.top;
        int internalRight = right + cardView.c.right;
        int internalBottom = bottom + cardView.c.bottom;

        CardView.a(cardView, internalLeft, internalTop, internalRight, internalBottom);
    }

    public TypedHolder(ResourceLoader loader) {
        kind = 1;
        this.primary = loader;
        this.secondary = SHARED_INSTANCE;
    }

    /**
     * The same database backs both the dependency queries in `primary` and the inserter in
     * `secondary`.
     */
    public TypedHolder(WorkDatabase_Impl workDatabase_Impl) {
        kind = 15;
        this.primary = workDatabase_Impl;
        this.secondary = new DependencyInserter(workDatabase_Impl, (byte) 0);
    }

    public TypedHolder(Context context) {
        kind = 16;
        this.primary = context;
        this.secondary = null;
    }

    /**
     * Both readEnabledAttribute and wrapInputConnection read this role: the EditText in `primary`
     * and the binding in `secondary`.
     */
    public TypedHolder(EditText editText) {
        kind = 6;
        this.primary = editText;
        this.secondary = new ViewBinding(editText);
    }

    /**
     * `primary` stays null, because setCardPadding reads only `secondary`.
     */
    public TypedHolder(CardView cardView) {
        kind = 8;
        this.secondary = cardView;
    }

    /**
     * Opens, creating it if needed, "generatefid.lock" in the app's files directory, then blocks
     * until this process holds an exclusive lock on it. The returned holder keeps the channel in
     * `primary` and the lock in `secondary`, the order releaseFileLock expects. Any IOException,
     * Error, or OverlappingFileLockException (the lock already held in this JVM) is logged,
     * whatever was opened is released, and null is returned, so callers must handle null.
     */
    public static TypedHolder acquireCrossProcessLock(Context context) {
        FileLock lock = null;
        FileChannel lockChannel;
        Throwable error;
        attempt: {
            try {
                File lockFile = new File(context.getFilesDir(), "generatefid.lock");
                lockChannel = new RandomAccessFile(lockFile, "rw").getChannel();
            } catch (IOException | Error | OverlappingFileLockException e) {
                error = e;
                lockChannel = null;
                break attempt;
            }
            try {
                lock = lockChannel.lock();
                return new TypedHolder(lockChannel, lock, (byte) 12, false);
            } catch (IOException | Error | OverlappingFileLockException e) {
                error = e;
            }
        }
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        if (lockChannel != null) {
            try {
                lockChannel.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * The lock is released before the channel is closed. Both steps share one try, so if the
     * release throws, the channel is not closed and only the error is logged.
     */
    public final void releaseFileLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e3) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e3);
        }
    }

    /**
     * The (impl, builder, kind) constructor stores its first argument in `secondary`, so here the
     * view model ends up in `secondary` and the helper built from its state in `primary`.
     */
    public static TypedHolder wrapViewModel(ViewModelOwner vm) {
        return new TypedHolder(vm, ViewModelHelper.create(vm.getState()), (byte) 0);
    }

    /**
     * Leaves both slots null; the role must fill them before any method that reads them.
     */
    public TypedHolder(byte kind, boolean constraintSetStart) {
        this.kind = kind;
    }

    /**
     * The slot order is swapped compared with the four-argument constructor: `impl` goes to
     * `secondary` and `builder` to `primary`.
     */
    public TypedHolder(Object impl, Object builder, byte kind) {
        this.kind = kind;
        this.secondary = impl;
        this.primary = builder;
    }

    public TypedHolder(Object first, Object second, byte kind, boolean unused) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    // The LED-open callback of FlashService.turnOn as it was; LedOpenCallback now plays it.
    @Override
    public final void clearLedPlaceholder() {
        // `primary` must be the FlashService. The LedOpenType.PlaceHolder entry is taken off its
        // LED controller.
        FlashUtils utils = FlashService.utils;
        ((FlashService) this.primary).ledController.remove(LedOpenType.PlaceHolder);
    }

    @Override
    public final void onSuccess() {
        // `primary` is the FlashService and `secondary` the LedOpenType that opened. The type is
        // marked and announced before the service goes to the foreground, and foregroundStarted is
        // set before startForeground is called. The foreground type argument is 0 below API 34 and
        // 1073741824 from API 34 on.
        FlashUtils utils = FlashService.utils;
        FlashService service = (FlashService) this.primary;
        LedController ledController = service.ledController;
        Object[] args = new Object[1];
        LedOpenType openType = (LedOpenType) this.secondary;
        ledController.markOpened(openType);
        ledController.notifyOpened(openType);
        AppLog logger = AppLogs.logger;
        args[0] = openType.name();
        logger.debug("Led flash: startForeground %s opened", args);
        service.foregroundStarted = true;
        service.startForeground(service.getNotificationId(),
                service.buildNotification(service.getNotificationState(), true),
                Build.VERSION.SDK_INT < 34 ? 0 : 1073741824);
    }
}
