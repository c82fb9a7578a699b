/*
 * Keeps one of several unrelated helpers in three untyped slots, so that the constructor used
 * fixes both what the slots hold and which methods may be called. The keyset path runs from
 * readJsonKeyset through fromKeyset and toCryptoKey to a kind-2 holder whose first slot is a list
 * of KeysetEntry; toKeysetHandle turns those entries back into protos for buildPrimitiveSet and
 * toString. How strictly keys are checked depends on the shared ParsingConfig.validateOnParsing
 * flag. Other kinds back WorkManager table access, JobScheduler upload jobs, styled-attribute
 * reads, work request building, a popup menu and a worker-thread slot.
 */
package unnamed.library;

import unnamed.*;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.OverwritingInputMerger;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.navigation.NavigationView;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.zip.Adler32;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

/**
 * Library roles that shared MultiRoleHolder's renamed name, moved out of it into this package (key sets, work and
 * upload scheduling, styled attributes, navigation view, location, start-up timings, string
 * helpers, executors); nothing in the app calls them.
 *
 * One object whose three fields change role by kind. Only the methods that match the constructor
 * used are valid, and any other call fails on a cast.
 */
public final class MultiRoleHolder implements ListenerInterfaceC, ListenerInterfaceF, StartUpTimings {
    /**
     * Chooses the slot layout, and therefore the branch that get(), toString() and the
     * kind-dependent constructors take. The shown constructors set kinds 1, 2, 4, 5, 6, 11, 12,
     * 17, 23, 26, 28 and 29, and they pass on any other value they are given.
     */
    public final byte kind;

    /**
     * Each kind gives these slots a different meaning. Kind 2 holds the KeysetEntry list, the
     * KeysetAnnotations and a null third slot. Kind 23 holds a Context, a TypedArray and a
     * TypedValue created on first use. Kind 22 holds a name, a MultiBinding and the running
     * WorkerThread.
     */
    public Object first, second, third;

    /**
     * Stores the slots exactly as given. The caller must pass objects of the types that the
     * methods for that kind cast to. For example, get() case 15 builds kind 0 from a Context, an
     * EventStore and a SchedulerConfig, which is the layout scheduleUpload reads.
     */
    public MultiRoleHolder(Object o, Object o1, Object o2, byte kind){
        this.first=o;
        this.second=o1;
        this.third=o2;
        this.kind=kind;
    }

    public static MultiRoleHolder instance;

    public MultiRoleHolder(byte kind){
        this.kind=kind;
    }

    /**
     * Opens WorkManager table access on the given database. In the default layout,
     * insertSystemIdInfo uses the InsertAdapter in second and deleteByWorkSpecId uses the
     * WorkSpecStatement in third. Kind 29 puts two other prepared statements in second and third.
     */
    public MultiRoleHolder(WorkDatabase_Impl workDatabase_Impl, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 29:
                this.first = workDatabase_Impl;
                new InsertAdapter(workDatabase_Impl, (byte) 4);
                this.second = new WorkSpecStatement(workDatabase_Impl, (byte) 1);
                this.third = new WorkSpecStatement(workDatabase_Impl, (byte) 2);
                break;
            default:
                this.first = workDatabase_Impl;
                this.second = new InsertAdapter(workDatabase_Impl, (byte) 2);
                this.third = new WorkSpecStatement(workDatabase_Impl, (byte) 0);
                break;
        }
    }

    /**
     * Kind 17 sets up main-thread delivery: first wraps the listener and second posts to the main
     * looper. Third starts null and later holds the task that postTask posted most recently.
     */
    public MultiRoleHolder(UpdateListener listener) {
        kind = 17;
        this.first=new ListenerWrapper(listener);
        this.second=new Handler(Looper.getMainLooper());
    }

    /**
     * Kind 28 puts a SerialExecutor around the given service in first, which runOnExecutor uses.
     * It also keeps a main-looper Handler in second and a HolderTask bound to this holder in
     * third.
     */
    public MultiRoleHolder(ExecutorService executorService) {
        kind = 28;
        this.second = new Handler(Looper.getMainLooper());
        this.third = new HolderTask(this, (byte) 2);
        this.first = new SerialExecutor(executorService);
    }

    public MultiRoleHolder(NavigationView navigationView) {
        kind = 5;
        // Only API 34 and 33 get a back-callback object. On older releases first stays null, so
        // code that reads it must allow for that.
        this.first = Build.VERSION.SDK_INT >= 34 ? new BackCallbackApi34() : Build.VERSION.SDK_INT >= 33 ? new BackCallbackApi33() : null;
        this.second = navigationView;
        this.third = navigationView;
    }

    /**
     * Kind 23 reads styled attributes. The getters below take the Context from first and the
     * TypedArray from second. The holder owns the array until recycleAttributes is called.
     */
    public MultiRoleHolder(Context context, TypedArray typedArray) {
        kind = 23;
        first = context;
        second = typedArray;
    }

    /**
     * Kind 6 stores a CopyOnWriteArrayList, so a loop over it sees a snapshot and may add or
     * remove elements while it runs.
     */
    public MultiRoleHolder(Runnable runnable) {
        kind = 6;
        second = new CopyOnWriteArrayList();
        third = new HashMap();
        first = runnable;
    }

    /**
     * Kind 26 pairs the Context and the LocationManager with a new LocationState that holds the
     * location data.
     */
    public MultiRoleHolder(Context context, LocationManager locationManager) {
        kind = 26;
        third = new LocationState();
        first = context;
        second = locationManager;
    }

    /**
     * Kind 11 builds a work request. It takes a random id, creates a WorkSpecData named after that
     * id and the worker class, and starts the tag set with the class name. Inputs are merged by
     * overwriting. buildWorkRequest reads all three slots.
     */
    public MultiRoleHolder(Class cls) {
        kind = 11;
        HashSet hashSet = new HashSet();
        third = hashSet;
        first = UUID.randomUUID();
        this.second = new WorkSpecData(((UUID) this.first).toString(), cls.getName());
        hashSet.add(cls.getName());
        ((WorkSpecData) this.second).inputMergerClassName = OverwritingInputMerger.class.getName();
    }


    /**
     * Kind 4 wraps a regex match: first holds the Matcher, and second holds a MatchGroups built
     * over this holder.
     */
    public MultiRoleHolder(Matcher matcher, CharSequence charSequence) {
        kind = 4;
        first = matcher;
        second = new MatchGroups(this);
    }

    /**
     * Builds the kind-2 keyset holder. When the parsing flag is set, the ids must be unique and at
     * least one entry must be primary. For example, entries with ids 7 and 7 fail with "KeyID 7 is
     * duplicated…". Third stays null, so buildPrimitiveSet works on this holder itself.
     */
    public MultiRoleHolder(List list, KeysetAnnotations annotations) {
        this.kind = (byte) 2;
        try {
            this.first = list;
            this.second = annotations;
            if (((AtomicBoolean) ParsingConfig.validateOnParsing.flag).get()) {
                HashSet hashSet = new HashSet();
                Iterator it = list.iterator();
                boolean z = false;
                while (it.hasNext()) {
                    KeysetEntry entry = (KeysetEntry) it.next();
                    int i = entry.id;
                    if (hashSet.contains(Integer.valueOf(i))) {
                        throw new GeneralSecurityException(StringFormat.surround(i, "KeyID ", " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                    }
                    hashSet.add(Integer.valueOf(i));
                    if (entry.isPrimary) {
                        z = true;
                    }
                }
                if (!z) {
                    ErrorLog.throwSecurityError("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
            this.third = null;
        } catch (Throwable thrown) {
            // Lets the checked GeneralSecurityException leave a constructor that does not declare
            // it, as the same exception object.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes ordinals 1, 2 and 3 and rejects ordinal 0 and any ordinal above 3. fromKeyset,
     * getKeyAt and buildPrimitiveSet all use this one test.
     */
    public static boolean isUsableStatus(ProtoKeyStatus status) {
        int ordinal = status.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * Kind 1 holds JSON settings: an indent of four spaces, "type" as the class discriminator and
     * POLYMORPHIC discriminator mode. toString case 1 prints them next to fixed defaults.
     */
    public MultiRoleHolder() {
        kind = 1;
        first = "    ";
        second = "type";
        third = DiscriminatorMode.POLYMORPHIC;
    }

    /**
     * Uses 0 for defStyleRes, so attribute values come from the set, the theme and the given
     * default attribute. The caller must call recycleAttributes when finished with the result.
     */
    public static MultiRoleHolder fromAttributes(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new MultiRoleHolder(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    /**
     * Reads the whole stream as text in the reader's charset, parses it as a JSON object and turns
     * it into a keyset message. It then serializes that message and parses the bytes again as a
     * KeysetProto. The input is closed in the finally block whether parsing succeeds or not. JSON
     * syntax errors and state errors become IOException, and bad proto data is reported as
     * "invalid keyset".
     */
    public static final MultiRoleHolder readJsonKeyset(JsonKeysetReader reader) throws IOException, GeneralSecurityException {
        byte[] bytes;
        try {
            ByteArrayInputStream input = reader.input;
            ProtoMessage message;
            try {
                message = JsonKeysetReader.keysetFromJson(JsonParsing.parse(new String(KeysetUtil.readAll(input), JsonKeysetReader.CHARSET)).asObject());
            } catch (JsonSyntaxError | IllegalStateException e) {
                throw new IOException(e);
            } finally {
                input.close();
            }
            bytes = message.toByteArray();
        } catch (InvalidProtoException e) {
            ErrorLog.throwSecurityError("invalid keyset");
            return null;
        }
        try {
            KeysetProto keyset = KeysetProto.parseFrom(bytes, ExtensionRegistryHolder.empty());
            // Key material is checked before any key is parsed, so a JSON keyset that holds secret
            // keys is rejected before fromKeyset runs.
            assertNoSecretKeyMaterial(keyset);
            return fromKeyset(keyset);
        } catch (InvalidProtoException e) {
            ErrorLog.throwSecurityError("invalid keyset");
            return null;
        }
    }

    /**
     * Looks up a parser by the pair of SerializedKey and the key's type URL. Keys with no
     * registered parser come back as LegacyKey wrappers and do not fail.
     */
    public static CryptoKey toCryptoKey(KeyProto key) {
        SerializedKey serialized = toSerializedKey(key);
        KeySerializationRegistry registry = KeySerializationRegistry.INSTANCE;
        SerializationRegistry serializationRegistry = (SerializationRegistry) registry.registryRef.get();
        ParserIndex index = new ParserIndex(SerializedKey.class, serialized.objectIdentifier);
        // Keys without a registered parser are kept in their serialized form
        if (!serializationRegistry.parsers.containsKey(index)) {
            return new LegacyKey(serialized);
        }
        return registry.parseKey(serialized);
    }

    public static SerializedKey toSerializedKey(KeyProto key) {
        int keyId = key.getKeyId();
        // Only RAW output keys have no id requirement. With any other prefix type, key id 42 gives
        // an id requirement of 42, which serializeKey later checks.
        Integer idRequirement = key.getOutputPrefixType() == PrefixType.RAW ? null : Integer.valueOf(keyId);
        return SerializedKey.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement);
    }

    /**
     * Stops at the first key whose material is unknown, symmetric or a private asymmetric key. For
     * example, a SYMMETRIC key gives "keyset contains key material of type SYMMETRIC for type url
     * …". ASYMMETRIC_PUBLIC keys pass.
     */
    public static void assertNoSecretKeyMaterial(KeysetProto keyset) throws GeneralSecurityException {
        for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
            if (key.getKeyData().getKeyMaterialType() == KeyMaterialKind.UNKNOWN_KEYMATERIAL || key.getKeyData().getKeyMaterialType() == KeyMaterialKind.SYMMETRIC
                    || key.getKeyData().getKeyMaterialType() == KeyMaterialKind.ASYMMETRIC_PRIVATE) {
                throw new GeneralSecurityException(StringConcat.concat4("keyset contains key material of type ", key.getKeyData().getKeyMaterialType().name(),
                        " for type url ", key.getKeyData().getTypeUrl()));
            }
        }
    }

    /**
     * Finds a serializer by the key's class and serializes the key. A key with id requirement 5
     * passed id 6 fails "Wrong ID set…". It then builds KeyData from the type URL, value and
     * material type, and wraps that in a Key proto with the status, id and prefix type. Each
     * copyOnWrite lets the protobuf-lite builder mutate its own copy before the setter runs.
     */
    public static KeyProto serializeKey(CryptoKey key, ProtoKeyStatus status, int id) throws GeneralSecurityException {
        SerializationRegistry registry = (SerializationRegistry) KeySerializationRegistry.INSTANCE.registryRef.get();
        SerializerIndex index = new SerializerIndex(key.getClass(), SerializedKey.class);
        HashMap serializers = registry.serializers;
        SerializedKey serialized;
        if (serializers.containsKey(index)) {
            serialized = ((SerializerEntry) serializers.get(index)).serializer.serialize(key);
        } else {
            Failures.throwMissing("No Key serializer for ", index, " available");
            serialized = null;
        }
        Integer idRequirement = key.getIdRequirement();
        if (idRequirement != null && idRequirement.intValue() != id) {
            ErrorLog.throwSecurityError("Wrong ID set for key with ID requirement");
            return null;
        }
        ProtoBuilder keyBuilder = KeyProto.newBuilder();
        ProtoBuilder keyDataBuilder = KeyDataProto.newBuilder();
        String typeUrl = serialized.typeUrl;
        keyDataBuilder.copyOnWrite();
        ((KeyDataProto) keyDataBuilder.instance).setTypeUrl(typeUrl);
        ByteData value = serialized.value;
        keyDataBuilder.copyOnWrite();
        ((KeyDataProto) keyDataBuilder.instance).setValue(value);
        KeyMaterialKind keyMaterialType = serialized.keyMaterialType;
        keyDataBuilder.copyOnWrite();
        ((KeyDataProto) keyDataBuilder.instance).setKeyMaterialType(keyMaterialType);
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setKeyData((KeyDataProto) keyDataBuilder.build());
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setStatus(status);
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setKeyId(id);
        PrefixType outputPrefixType = serialized.outputPrefixType;
        keyBuilder.copyOnWrite();
        ((KeyProto) keyBuilder.instance).setOutputPrefixType(outputPrefixType);
        return (KeyProto) keyBuilder.build();
    }

    /**
     * An empty keyset fails with "empty keyset". If a key will not parse and the flag is off, it
     * is kept as a LegacyKey marked parseFailed; with the flag on, the error is rethrown. Any
     * entry whose id equals the primary id is flagged primary: with keys 1 and 2 and primary 2,
     * only entry 2 is flagged. The result list cannot be modified.
     */
    public static final MultiRoleHolder fromKeyset(KeysetProto keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() > 0) {
            ArrayList list = new ArrayList<>(keyset.getKeyCount());
            for (KeyProto key : (Iterable<KeyProto>) keyset.getKeyList()) {
                int keyId = key.getKeyId();
                CryptoKey cryptoKey;
                boolean parseFailed;
                try {
                    // toCryptoKey may throw GeneralSecurityException without declaring it
                    if (false) {
                        throw (GeneralSecurityException) null;
                    }
                    cryptoKey = toCryptoKey(key);
                    parseFailed = false;
                } catch (GeneralSecurityException e) {
                    if (((AtomicBoolean) ParsingConfig.validateOnParsing.flag).get()) {
                        throw e;
                    }
                    cryptoKey = new LegacyKey(toSerializedKey(key));
                    parseFailed = true;
                }
                // The status is tested after parsing, so with the flag on, a key that parses but
                // has an ordinal outside 1–3 still rejects the whole keyset.
                if (((AtomicBoolean) ParsingConfig.validateOnParsing.flag).get() && !isUsableStatus(key.getStatus())) {
                    ErrorLog.throwSecurityError("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                    return null;
                }
                list.add(new KeysetEntry(cryptoKey, key.getStatus(), keyId, keyId == keyset.getPrimaryKeyId(), parseFailed, KeysetEntry.DEFAULT_DETAILS));
            }
            List entries = Collections.unmodifiableList(list);
            return new MultiRoleHolder(entries, KeysetAnnotations.EMPTY);
        }
        ErrorLog.throwSecurityError("empty keyset");
        return null;
    }

    /**
     * Before replacing the remembered task, runs it synchronously on the calling thread so that an
     * earlier payload is handled first. It then posts the new task at the front of the main queue,
     * ahead of work already waiting there. Third remembers just this one task.
     */
    public final void postTask(UpdatePayload payload) {
        DispatchTask pending = (DispatchTask) this.third;
        if (pending != null) {
            pending.run();
        }
        DispatchTask task = new DispatchTask((ListenerWrapper) this.first, payload);
        this.third = task;
        ((Handler) this.second).postAtFrontOfQueue(task);
    }

    /**
     * After this call the TypedArray is back in the framework's pool, so the attribute getters on
     * this holder must not be used again.
     */
    public final void recycleAttributes() {
        ((TypedArray) this.second).recycle();
    }

    /**
     * Must run off the main thread. It borrows the shared prepared statement, binds argument 1 (a
     * null id becomes SQL NULL) and runs the update inside a transaction. The finally block ends
     * the transaction and returns the statement for reuse, including when the update throws.
     */
    public final void deleteByWorkSpecId(final String str) {
        final BaseDatabase workDatabase_Impl = (WorkDatabase_Impl) this.first;
        workDatabase_Impl.assertNotMainThread();
        final SharedStatement statement = (WorkSpecStatement) this.third;
        final BoundStatement bound = statement.acquire();
        if (str == null) {
            bound.bindNull(1);
        } else {
            bound.bindString(1, str);
        }
        workDatabase_Impl.beginTransaction();
        try {
            bound.executeUpdateDelete();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            statement.release(bound);
        }
    }

    /**
     * Schedules a job to perform the upload
     */
    public final void scheduleUpload(UploadContext uploadContext, int i, boolean skipFurtherChecks) {
        // Needs the kind-0 layout: a Context in first, an EventStore in second and a
        // SchedulerConfig in third.
        EventStore eventStore = (EventStore) this.second;
        ComponentName componentName = new ComponentName((Context) this.first, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) ((Context) this.first).getSystemService("jobscheduler");
        // The job id is an Adler-32 checksum over the package name, the backend name, the priority
        // as four big-endian bytes and any extras. The same upload context therefore gets the same
        // job id, and JobScheduler replaces a pending job that has the same id.
        Adler32 adler32 = new Adler32();
        adler32.update(((Context) this.first).getPackageName().getBytes(Charset.forName("UTF-8")));
        adler32.update(uploadContext.backendName.getBytes(Charset.forName("UTF-8")));
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toValue(uploadContext.priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // The cast keeps the low 32 bits of the checksum, so checksums above Integer.MAX_VALUE
        // become negative job ids.
        int value = (int) adler32.getValue();
        boolean forceFlag = skipFurtherChecks;
        if (!forceFlag) {
            // If a pending job with this id already has attemptNumber of at least i, the method
            // returns without scheduling. A matching job with a lower attempt number ends the
            // search, and the job is scheduled again with the new attempt.
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                boolean alreadyAttempted = jobInfo.getExtras().getInt("attemptNumber") >= i;
                if (jobInfo.getId() == value) {
                    if (!alreadyAttempted) {
                        break;
                    }
                    Logging.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext);
                    return;
                }
            }
        }
        // Reads the backend's next allowed request time. With no matching row the value is 0,
        // which getScheduleDelay receives as is.
        Cursor rawQuery = eventStore.getDb().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[] { uploadContext.backendName, String.valueOf(PriorityMapping.toValue(uploadContext.priority)) });
        Long l;
        try {
            if (rawQuery.moveToNext()) {
                l = Long.valueOf(rawQuery.getLong(0));
            } else {
                l = 0L;
            }
        } finally {
            rawQuery.close();
        }
        long longValue = l.longValue();
        // The force flag survives only when the caller asked for it and the StoreFunction run
        // inside an EventStore transaction returns true. Otherwise the delay is computed without
        // it.
        if (!forceFlag || !((Boolean) eventStore.inTransaction(new StoreFunction(eventStore, uploadContext, (byte) 0)))) {
            forceFlag = false;
        }
        SchedulerConfig schedulerConfig = (SchedulerConfig) this.third;
        JobInfo.Builder builder = new JobInfo.Builder(value, componentName);
        Priority priority = uploadContext.priority;
        builder.setMinimumLatency(schedulerConfig.getScheduleDelay(priority, longValue, i, forceFlag));
        Set set = ((ConfigValue) schedulerConfig.configs.get(priority)).flags;
        if (set.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            // Per JobInfo constants, 2 requires an unmetered network and 1 accepts any network.
            // Which one is used depends on the priority's configured flags.
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (set.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (set.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The job's extras hold the attempt number, backend, priority value and Base64 extras
        // (flag 0 is the default encoding), which is enough to rebuild the upload context when the
        // job runs.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", i);
        persistableBundle.putString("backendName", uploadContext.backendName);
        persistableBundle.putInt("priority", PriorityMapping.toValue(uploadContext.priority));
        if (extras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        // The same inputs are passed again here, so the logged delay is computed the same way as
        // the latency set on the builder.
        long delay = ((SchedulerConfig) this.third).getScheduleDelay(uploadContext.priority, longValue, i, forceFlag);
        Object[] objArr = new Object[5];
        objArr[0] = uploadContext;
        objArr[1] = value;
        objArr[2] = delay;
        objArr[3] = l;
        objArr[4] = i;
        // Level 3 is Log.DEBUG, so the format string is only built when debug logging is enabled
        // for this tag.
        if (Log.isLoggable("TRuntime.JobInfoScheduler", 3)) {
            Log.d("TRuntime.JobInfoScheduler", String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", objArr));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Returns the current id, spec and tags. An expedited spec with content-URI triggers, or with
     * a battery, charging or idle constraint, is refused. The builder then takes a fresh UUID and
     * a copied spec, so a second build gets a distinct id and later edits to the spec do not
     * change the request returned here.
     */
    public final WorkRequestSpec buildWorkRequest() {
        UUID uuid = (UUID) this.first;
        WorkSpecData workSpec = (WorkSpecData) this.second;
        HashSet hashSet = (HashSet) this.third;
        WorkRequestSpec request = new WorkRequestSpec();
        request.id = uuid;
        request.workSpec = workSpec;
        request.tags = hashSet;
        JobConstraints constraints = workSpec.constraints;
        boolean z = (constraints.contentUriTriggers.triggers.size() > 0) || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle;
        if (((WorkSpecData) this.second).expedited && z) {
            Checks.throwIllegalArgument("Expedited jobs only support network and storage constraints");
            return null;
        }
        this.first = UUID.randomUUID();
        WorkSpecData source = (WorkSpecData) this.second;
        WorkSpecData copy = new WorkSpecData();
        // These defaults come first and are mostly overwritten from the source just below. State,
        // data, constraints, backoff, timing and the quota policy are all copied.
        copy.state = 1;
        copy.output = copy.input = WorkData.EMPTY;
        copy.constraints = JobConstraints.NONE;
        copy.backoffPolicy = 1;
        copy.backoffDelayDuration = 30000L;
        copy.scheduleRequestedAt = -1L;
        copy.outOfQuotaPolicy = 1;
        copy.id = source.id;
        copy.workerClassName = source.workerClassName;
        copy.state = source.state;
        copy.inputMergerClassName = source.inputMergerClassName;
        // Input and output are wrapped in new WorkData objects, so the copy does not hold the
        // source's WorkData instances.
        copy.input = new WorkData(source.input);
        copy.output = new WorkData(source.output);
        copy.initialDelay = source.initialDelay;
        copy.intervalDuration = source.intervalDuration;
        copy.flexDuration = source.flexDuration;
        JobConstraints sourceConstraints = source.constraints;
        // Copies the flags and network type into a new constraints object. The content-URI trigger
        // object itself is reused from the source.
        JobConstraints constraintsCopy = new JobConstraints(0);
        constraintsCopy.networkType = 1;
        constraintsCopy.contentTriggerUpdateDelay = -1L;
        constraintsCopy.contentTriggerMaxDelay = -1L;
        constraintsCopy.contentUriTriggers = new UriTriggers();
        constraintsCopy.requiresCharging = sourceConstraints.requiresCharging;
        constraintsCopy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
        constraintsCopy.networkType = sourceConstraints.networkType;
        constraintsCopy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
        constraintsCopy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
        constraintsCopy.contentUriTriggers = sourceConstraints.contentUriTriggers;
        copy.constraints = constraintsCopy;
        copy.runAttemptCount = source.runAttemptCount;
        copy.backoffPolicy = source.backoffPolicy;
        copy.backoffDelayDuration = source.backoffDelayDuration;
        copy.lastEnqueueTime = source.lastEnqueueTime;
        copy.minimumRetentionDuration = source.minimumRetentionDuration;
        copy.scheduleRequestedAt = source.scheduleRequestedAt;
        copy.expedited = source.expedited;
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy;
        this.second = copy;
        // The copy carries the new UUID as its id, so it is ready for the next build.
        copy.id = ((UUID) this.first).toString();
        return request;
    }

    /**
     * Needs params, modulus and optional id requirement in the three slots. The checks run in
     * order: params are present, the modulus is present, and the modulus bit length matches, so a
     * 2048-bit modulus under params for 3072 fails. The id requirement must be present exactly
     * when the params demand one. The prefix is empty for NO_PREFIX, the legacy prefix for CRUNCHY
     * and LEGACY, the standard prefix for STANDARD, and any other variant is an error.
     */
    public final RsaPkcs1PublicKey buildRsaKey() throws GeneralSecurityException {
        if (((RsaPkcs1Params) this.first) == null) {
            ErrorLog.throwSecurityError("Cannot build without parameters");
        } else {
            BigInteger bigInteger = (BigInteger) this.second;
            if (bigInteger != null) {
                int bitLength = bigInteger.bitLength();
                int i = ((RsaPkcs1Params) this.first).modulusSizeBits;
                if (bitLength != i) {
                    throw new GeneralSecurityException(StringFormat.surroundPair(bitLength, i, "Got modulus size ", ", but parameters requires modulus size "));
                }
                if (((RsaPkcs1Params) this.first).hasIdRequirement() && ((Integer) this.third) == null) {
                    ErrorLog.throwSecurityError("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                }
                if (!((RsaPkcs1Params) this.first).hasIdRequirement() && ((Integer) this.third) != null) {
                    ErrorLog.throwSecurityError("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                RsaPkcs1Variant variant = ((RsaPkcs1Params) this.first).variant;
                PrefixBytes prefix;
                if (variant == RsaPkcs1Variant.NO_PREFIX) {
                    prefix = OutputPrefixes.EMPTY;
                } else if (variant != RsaPkcs1Variant.CRUNCHY && variant != RsaPkcs1Variant.LEGACY) {
                    if (variant != RsaPkcs1Variant.STANDARD) {
                        EnumErrors.throwUnknown(((RsaPkcs1Params) this.first).variant, "Unknown RsaSsaPkcs1Parameters.Variant: ");
                        return null;
                    }
                    prefix = OutputPrefixes.standardPrefix((Integer) this.third);
                } else {
                    prefix = OutputPrefixes.legacyPrefix((Integer) this.third);
                }
                return new RsaPkcs1PublicKey((RsaPkcs1Params) this.first, (BigInteger) this.second, prefix, (Integer) this.third);
            }
            ErrorLog.throwSecurityError("Cannot build without modulus");
        }
        return null;
    }

    /**
     * Runs the same checks in the same order as buildRsaKey, but against PSS parameters and
     * variants, and builds an RsaPssPublicKey.
     */
    public final RsaPssPublicKey buildRsaPssKey() throws GeneralSecurityException {
        if (((RsaPssParams) this.first) == null) {
            ErrorLog.throwSecurityError("Cannot build without parameters");
        } else {
            BigInteger bigInteger = (BigInteger) this.second;
            if (bigInteger != null) {
                int bitLength = bigInteger.bitLength();
                int i = ((RsaPssParams) this.first).modulusSizeBits;
                if (bitLength != i) {
                    throw new GeneralSecurityException(StringFormat.surroundPair(bitLength, i, "Got modulus size ", ", but parameters requires modulus size "));
                }
                if (((RsaPssParams) this.first).hasIdRequirement() && ((Integer) this.third) == null) {
                    ErrorLog.throwSecurityError("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                }
                if (!((RsaPssParams) this.first).hasIdRequirement() && ((Integer) this.third) != null) {
                    ErrorLog.throwSecurityError("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                RsaPssVariant variant = ((RsaPssParams) this.first).variant;
                PrefixBytes prefix;
                if (variant == RsaPssVariant.NO_PREFIX) {
                    prefix = OutputPrefixes.EMPTY;
                } else if (variant != RsaPssVariant.CRUNCHY && variant != RsaPssVariant.LEGACY) {
                    if (variant != RsaPssVariant.STANDARD) {
                        EnumErrors.throwUnknown(((RsaPssParams) this.first).variant, "Unknown RsaSsaPssParameters.Variant: ");
                        return null;
                    }
                    prefix = OutputPrefixes.standardPrefix((Integer) this.third);
                } else {
                    prefix = OutputPrefixes.legacyPrefix((Integer) this.third);
                }
                return new RsaPssPublicKey((RsaPssParams) this.first, (BigInteger) this.second, prefix, (Integer) this.third);
            }
            ErrorLog.throwSecurityError("Cannot build without modulus");
        }
        return null;
    }

    /**
     * Returns first cast to ArrayList, which needs a layout that stores an ArrayList there.
     */
    @Override
    public final List getFirstList() {
        return (ArrayList) this.first;
    }

    /**
     * Builds a new object on each call and does not cache it. Kind 15 gives a kind-0 upload
     * scheduler from a context, an event store and a scheduler config. Kind 18 gives an
     * UploadInitializer. Any other kind gives a RuntimeCore from its three providers.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 15:
                return new MultiRoleHolder((Context) ((ViewBinding) this.first).delegate, (EventStore) ((ListenerInterfaceC) this.second).get(), (SchedulerConfig) ((AppUtils) this.third).get(), (byte) 0);
            case 18:
                return new UploadInitializer((BackgroundExecutor) ((ExecutorHolder) this.first).executor, (StoreAccess) ((ListenerInterfaceF) this.second).get(), (WorkScheduler) ((ListenerInterfaceF) this.third).get());
            default:
                return new RuntimeCore(new AppUtils((byte) 21), new AppUtils((byte) 19), (CoreScheduler) ((SchedulerProvider) this.first).get(), (CoreUploader) ((UploaderProvider) this.second).get(), (InitializerProvider) ((InitializerProvider) this.third).get());
        }
    }

    /**
     * Reads the WebView start-up result stored in third.
     */
    @Override
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface) this.third).getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface) this.third).getTotalTimeInUiThreadMillis();
    }

    @Override
    public final List getSecondList() {
        return (ArrayList) this.second;
    }

    /**
     * Work passed here runs on the kind-28 SerialExecutor in first.
     */
    public final void runOnExecutor(Runnable runnable) {
        ((SerialExecutor) this.first).execute(runnable);
    }

    /**
     * For a list of size 3, index 3 fails with "Invalid index 3 for keyset of size 3". The entry's
     * status must then pass isUsableStatus and the entry must have parsed; otherwise the method
     * throws IllegalStateException naming the position.
     */
    public final KeysetEntry getKeyAt(int i) {
        List list = (List) this.first;
        if (i < 0 || i >= list.size()) {
            StringBuilder builder = StringFormat.surroundBuilder(i, "Invalid index ", " for keyset of size ");
            TinkKeyProcessor.throwIndexOutOfBounds(list.size(), builder);
            return null;
        }
        KeysetEntry entry = (KeysetEntry) list.get(i);
        if (!isUsableStatus(entry.protoStatus)) {
            Assertions.throwIllegalState(StringFormat.surround(i, "Keyset-Entry at position ", " has wrong status"));
            return null;
        }
        if (!entry.parseFailed) {
            return (KeysetEntry) list.get(i);
        }
        Assertions.throwIllegalState(StringFormat.surround(i, "Keyset-Entry at position ", " didn't parse correctly"));
        return null;
    }

    /**
     * If the attribute points at a resource, MenuUtils resolves the color list from that resource.
     * The TypedArray's own reading is used when there is no value, when the resource id is 0 (as
     * with an inline color), or when that lookup returns null.
     */
    public final ColorStateList getColorStateListAt(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = MenuUtils.getColorStateList((Context) this.first, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Resource references load through ContextCompat; other values, and attributes with no value,
     * come straight from the TypedArray.
     */
    public final Drawable getDrawableAt(int i) {
        TypedArray typedArray = (TypedArray) this.second;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return ContextCompat.getDrawable((Context) this.first, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Unlike getDrawableAt, returns null unless the attribute names a resource. The lookup runs
     * while holding the shared ResourceDrawables instance's lock.
     */
    public final Drawable getDrawableResolved(int i) {
        if (((TypedArray) this.second).hasValue(i)) {
            int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
            if (resourceId != 0) {
                ResourceDrawables drawables = ResourceDrawables.get();
                Context context = (Context) this.first;
                synchronized (drawables) {
                    return drawables.manager.getDrawable(context, resourceId, true);
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute has no font resource or when the context is restricted. The
     * TypedValue is created the first time it is needed and reused from third on later calls, so
     * this kind-23 holder must not be shared across threads during font loads.
     */
    public final Typeface getTypeface(int i, int i2, FontCallback callbackWithHandler) {
        int resourceId = ((TypedArray) this.second).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        if (((TypedValue) this.third) == null) {
            this.third = new TypedValue();
        }
        TypedValue typedValue = (TypedValue) this.third;
        Context context = (Context) this.first;
        ThreadLocal threadLocal = FontLoader.TYPED_VALUES;
        if (context.isRestricted()) {
            return null;
        }
        return FontLoader.loadFont(context, resourceId, typedValue, i2, callbackWithHandler, true, false);
    }

    /**
     * Created on the first call and then cached in third, so every later call returns the same
     * list.
     */
    public final List getDelegateList() {
        DelegateList delegateList = (DelegateList) this.third;
        if (delegateList == null) {
            DelegateList created = new DelegateList(this);
            this.third = created;
            delegateList = created;
        }
        return delegateList;
    }

    /**
     * Serializes every entry back to a Key proto with its status and id, and sets the primary id
     * from the flagged entry; if more than one entry is flagged, the last one's id is kept. A
     * GeneralSecurityException from serializeKey is rethrown unchecked.
     */
    public final KeysetProto toKeysetHandle() {
        try {
            ProtoBuilder builder = KeysetProto.newBuilder();
            Iterator it = ((List) this.first).iterator();
            while (it.hasNext()) {
                KeysetEntry entry = (KeysetEntry) it.next();
                CryptoKey key = entry.getKey();
                int i = entry.id;
                KeyProto serializedKey = serializeKey(key, entry.protoStatus, i);
                builder.copyOnWrite();
                ((KeysetProto) builder.instance).addKey(serializedKey);
                if (entry.isPrimary) {
                    builder.copyOnWrite();
                    ((KeysetProto) builder.instance).setPrimaryKeyId(i);
                }
            }
            return (KeysetProto) builder.build();
        } catch (GeneralSecurityException e) {
            TinkKeyProcessor.rethrowUnchecked(e);
            return null;
        }
    }

    /**
     * Takes the first non-null entry flagged primary. If it is not ENABLED, the method throws
     * instead of searching further; if no entry is flagged, it throws "Keyset has no valid
     * primary".
     */
    public final KeysetEntry getPrimaryKey() {
        for (KeysetEntry entry : (List<KeysetEntry>) this.first) {
            if (entry != null && entry.isPrimary) {
                if (entry.status != KeyStatus.ENABLED) {
                    Assertions.throwIllegalState("Keyset has primary which isn't enabled");
                    return null;
                }
                return entry;
            }
        }
        Assertions.throwIllegalState("Keyset has no valid primary");
        return null;
    }

    /**
     * Checks the serialized keyset of the holder in third, or of this holder when third is null,
     * and then builds the wrapped primitive. Among ENABLED keys, each needs key data and a known
     * prefix, and at most one may carry the primary id. At least one key must be enabled. A
     * primary is required unless every enabled key has public key material: two enabled public
     * keys with no primary pass.
     */
    public final Object buildPrimitiveSet() throws GeneralSecurityException {
        List list = (List) this.first;
        MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.third;
        KeysetProto keysetHandle = (multiRoleHolder == null ? this : multiRoleHolder).toKeysetHandle();
        int initMarker = KeysetUtil.INIT_MARKER;
        int primaryKeyId = keysetHandle.getPrimaryKeyId();
        Iterator it = keysetHandle.getKeyList().iterator();
        boolean allPublic = true;
        boolean hasPrimary = false;
        int enabledCount = 0;
        while (it.hasNext()) {
            KeyProto key = (KeyProto) it.next();
            if (key.getStatus() == ProtoKeyStatus.ENABLED) {
                if (!key.hasKeyData()) {
                    throw new GeneralSecurityException(String.format("key %d has no key data",
                            Integer.valueOf(key.getKeyId())));
                }
                if (key.getOutputPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                    throw new GeneralSecurityException(String.format("key %d has unknown prefix",
                            Integer.valueOf(key.getKeyId())));
                }
                if (key.getStatus() == ProtoKeyStatus.UNKNOWN_STATUS) {
                    throw new GeneralSecurityException(String.format("key %d has unknown status",
                            Integer.valueOf(key.getKeyId())));
                }
                if (key.getKeyId() == primaryKeyId) {
                    if (hasPrimary) {
                        ErrorLog.throwSecurityError("keyset contains multiple primary keys");
                        return null;
                    }
                    hasPrimary = true;
                }
                if (key.getKeyData().getKeyMaterialType() != KeyMaterialKind.ASYMMETRIC_PUBLIC) {
                    allPublic = false;
                }
                enabledCount++;
            }
        }
        if (enabledCount == 0) {
            ErrorLog.throwSecurityError("keyset must contain at least one ENABLED key");
            return null;
        }
        if (!hasPrimary && !allPublic) {
            ErrorLog.throwSecurityError("keyset doesn't contain a valid primary key");
            return null;
        }
        // Each entry in first must have parsed and must have a usable status. The failing index is
        // used to fetch the type URL for the error message.
        for (int i3 = 0; i3 < list.size(); i3++) {
            if (((KeysetEntry) list.get(i3)).parseFailed || !isUsableStatus(((KeysetEntry) list.get(i3)).protoStatus)) {
                KeyProto failedKey = keysetHandle.getKey(i3);
                throw new GeneralSecurityException(StringFormat
                        .surroundBuilder(i3, "Key parsing of key with index ", " and type_url ")
                        .append(failedKey.getKeyData().getTypeUrl()).append(" failed, unable to get primitive").toString());
            }
        }
        if (multiRoleHolder == null) {
            multiRoleHolder = this;
        }
        KeysetAnnotations annotations = (KeysetAnnotations) this.second;
        WrapperRegistry wrapperRegistry = (WrapperRegistry) PrimitiveRegistry.INSTANCE.registryRef.get();
        HashMap wrappers = wrapperRegistry.wrappers;
        // The wrapper is looked up under MacPrimitive.class, and its kind then chooses which
        // primitive family is built below.
        if (wrappers.containsKey(MacPrimitive.class)) {
            PrimitiveWrapper wrapper = (PrimitiveWrapper) wrappers.get(MacPrimitive.class);
            PrimitiveFactory factory = new PrimitiveFactory(wrapperRegistry, wrapper, (byte) 6);
            Object result;
            switch (wrapper.kind) {
                case 0: {
                    HashMap map = new HashMap<>();
                    for (int i = 0; i < ((List) multiRoleHolder.first).size(); i++) {
                        KeysetEntry entry = multiRoleHolder.getKeyAt(i);
                        if (entry.status == KeyStatus.ENABLED) {
                            CryptoKey key = entry.getKey();
                            PrefixBytes prefix;
                            if (key instanceof AeadKeyBase) {
                                prefix = ((AeadKeyBase) key).getOutputPrefix();
                            } else {
                                if (!(key instanceof LegacyKey)) {
                                    throw new GeneralSecurityException(
                                            "Cannot get output prefix for key of class " + key.getClass().getName() + " with parameters " + key.getParameters());
                                }
                                prefix = ((LegacyKey) key).getOutputPrefix();
                            }
                            AeadPrimitive primitive = (AeadPrimitive) factory.getPrimitive(entry);
                            AeadSetEntry setEntry = new AeadSetEntry((byte) 17);
                            byte[] prefixBytes = prefix.bytes;
                            // A prefix must be empty or exactly five bytes. Entries are grouped by
                            // prefix, so two keys with the same five-byte prefix share one list.
                            if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                ErrorLog.throwSecurityError("PrefixMap only supports 0 and 5 byte prefixes");
                                return null;
                            }
                            List entries;
                            if (map.containsKey(prefix)) {
                                entries = (List) map.get(prefix);
                            } else {
                                entries = new ArrayList<>();
                                map.put(prefix, entries);
                            }
                            entries.add(setEntry);
                        }
                    }
                    // The monitoring client is fetched only when the keyset carries annotations.
                    if (!annotations.entries.isEmpty()) {
                        MonitoringRegistry.INSTANCE.getClient();
                    }
                    AeadPrimitive primary = (AeadPrimitive) factory.getPrimitive(multiRoleHolder.getPrimaryKey());
                    multiRoleHolder.getPrimaryKey();
                    Object prefixMapDefault = PrefixMap.DEFAULT;
                    result = new WrappedAead();
                    break;
                }
                case 1: {
                    // In this branch the primary entry is fetched before any per-key work, so a
                    // keyset without an enabled primary fails before any primitive is built.
                    KeysetEntry primaryEntry = multiRoleHolder.getPrimaryKey();
                    HashMap map = new HashMap<>();
                    for (int i = 0; i < ((List) multiRoleHolder.first).size(); i++) {
                        KeysetEntry entry = multiRoleHolder.getKeyAt(i);
                        if (entry.status == KeyStatus.ENABLED) {
                            DaeadPrimitive primitive = (DaeadPrimitive) factory.getPrimitive(entry);
                            CryptoKey key = entry.getKey();
                            PrefixBytes prefix;
                            if (key instanceof DerivedKeyBase) {
                                prefix = ((DerivedKeyBase) key).getOutputPrefix();
                            } else {
                                if (!(key instanceof LegacyKey)) {
                                    throw new GeneralSecurityException(
                                            "Cannot get output prefix for key of class " + key.getClass().getName() + " with parameters " + key.getParameters());
                                }
                                prefix = ((LegacyKey) key).getOutputPrefix();
                            }
                            byte[] prefixBytes = prefix.bytes;
                            if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                ErrorLog.throwSecurityError("PrefixMap only supports 0 and 5 byte prefixes");
                                return null;
                            }
                            List entries;
                            if (map.containsKey(prefix)) {
                                entries = (List) map.get(prefix);
                            } else {
                                entries = new ArrayList<>();
                                map.put(prefix, entries);
                            }
                            entries.add(primitive);
                        }
                    }
                    DaeadPrimitive primary = (DaeadPrimitive) factory.getPrimitive(primaryEntry);
                    Object prefixMapDefault = PrefixMap.DEFAULT;
                    result = new DaeadPrimitive();
                    break;
                }
                case 2: {
                    HashMap map = new HashMap<>();
                    for (int i = 0; i < ((List) multiRoleHolder.first).size(); i++) {
                        KeysetEntry entry = multiRoleHolder.getKeyAt(i);
                        if (entry.status == KeyStatus.ENABLED) {
                            StreamPrimitive primitive = (StreamPrimitive) factory.getPrimitive(entry);
                            CryptoKey key = entry.getKey();
                            PrefixBytes prefix;
                            if (key instanceof DerivedKeyBase) {
                                prefix = ((DerivedKeyBase) key).getOutputPrefix();
                            } else {
                                if (!(key instanceof LegacyKey)) {
                                    throw new GeneralSecurityException(
                                            "Cannot get output prefix for key of class " + key.getClass().getName() + " with parameters " + key.getParameters());
                                }
                                prefix = ((LegacyKey) key).getOutputPrefix();
                            }
                            StreamSetEntry setEntry = new StreamSetEntry((byte) 25);
                            byte[] prefixBytes = prefix.bytes;
                            if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                ErrorLog.throwSecurityError("PrefixMap only supports 0 and 5 byte prefixes");
                                return null;
                            }
                            List entries;
                            if (map.containsKey(prefix)) {
                                entries = (List) map.get(prefix);
                            } else {
                                entries = new ArrayList<>();
                                map.put(prefix, entries);
                            }
                            entries.add(setEntry);
                        }
                    }
                    if (!annotations.entries.isEmpty()) {
                        MonitoringRegistry.INSTANCE.getClient();
                    }
                    StreamPrimitive primary = (StreamPrimitive) factory.getPrimitive(multiRoleHolder.getPrimaryKey());
                    multiRoleHolder.getPrimaryKey();
                    Object prefixMapDefault = PrefixMap.DEFAULT;
                    result = new StreamPrimitive();
                    break;
                }
                // This branch uses only the primary key, pairing the signer with the primary's id,
                // and does not walk the other entries.
                case 3: {
                    if (!annotations.entries.isEmpty()) {
                        MonitoringRegistry.INSTANCE.getClient();
                    }
                    SignerPrimitive signer = (SignerPrimitive) factory.getPrimitive(multiRoleHolder.getPrimaryKey());
                    int primaryId = multiRoleHolder.getPrimaryKey().id;
                    new CallbackAdapter2(signer, primaryId);
                    result = new WrappedSigner();
                    break;
                }
                default: {
                    HashMap map = new HashMap<>();
                    for (int i = 0; i < ((List) multiRoleHolder.first).size(); i++) {
                        KeysetEntry entry = multiRoleHolder.getKeyAt(i);
                        if (entry.status == KeyStatus.ENABLED) {
                            MacPrimitive primitive = (MacPrimitive) factory.getPrimitive(entry);
                            CryptoKey key = entry.getKey();
                            PrefixBytes prefix;
                            if (key instanceof MacKeyBase) {
                                prefix = ((MacKeyBase) key).getOutputPrefix();
                            } else {
                                if (!(key instanceof LegacyKey)) {
                                    throw new GeneralSecurityException(
                                            "Cannot get output prefix for key of class " + key.getClass().getName() + " with parameters " + key.getParameters());
                                }
                                prefix = ((LegacyKey) key).getOutputPrefix();
                            }
                            // Each MAC primitive is stored with its key id, grouped under its
                            // output prefix, and the groups become the PrefixMap that the wrapped
                            // MAC receives.
                            int entryId = entry.id;
                            MacSetEntry setEntry = new MacSetEntry(primitive, entryId);
                            byte[] prefixBytes = prefix.bytes;
                            if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                                ErrorLog.throwSecurityError("PrefixMap only supports 0 and 5 byte prefixes");
                                return null;
                            }
                            List entries;
                            if (map.containsKey(prefix)) {
                                entries = (List) map.get(prefix);
                            } else {
                                entries = new ArrayList<>();
                                map.put(prefix, entries);
                            }
                            entries.add(setEntry);
                        }
                    }
                    if (!annotations.entries.isEmpty()) {
                        MonitoringRegistry.INSTANCE.getClient();
                    }
                    PrefixMap prefixMap = new PrefixMap(map);
                    result = new WrappedMac(prefixMap);
                    break;
                }
            }
            return result;
        }
        TinkKeyProcessor.throwForClass(MacPrimitive.class, "No wrapper found for ");
        return null;
    }

    @Override
    public final String toString() {
        String str;
        String str_;
        switch (this.kind) {
            // Prints a name and its chained name/value nodes, for example "Name{a=1, b=[1, 2]}".
            // Second is an empty head node, so printing starts at its third. A node with a null
            // name prints its value alone.
            case 9:
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append((String)this.first);

                stringBuilder.append('{');
                str_ = "";

                MultiRoleHolder aThirdTime = ((MultiRoleHolder)this.second);
                aThirdTime = (MultiRoleHolder)aThirdTime.third;

                while (aThirdTime!=null) {
                    Object value = aThirdTime.second;
                    stringBuilder.append(str_);
                    str = (String)aThirdTime.first;
                    if (str!=null) {
                        stringBuilder.append(str).append('=');
                    }
                    // An array is wrapped in an Object[] so that deepToString formats it: for
                    // int[]{1, 2} the result is "[[1, 2]]", and the outer pair of brackets is cut
                    // off. The temporary string is set back to the separator ", " at the end of
                    // the loop.
                    if (value!=null&&value.getClass().isArray()) {
                        str_ = Arrays.deepToString(new Object[]{value});
                        stringBuilder.append(str_, 1, str_.length() - 1);
                    }
                    else {
                        stringBuilder.append(value);
                    }
                    aThirdTime = (MultiRoleHolder)aThirdTime.third;
                    str_ = ", ";
                }
                return stringBuilder.append('}').toString();
            case 1:
                // Prints the JSON settings. Only the indent, the discriminator and the
                // discriminator mode come from the slots; every other value is a fixed literal.
                return "JsonConfiguration(encodeDefaults=" + false + ", ignoreUnknownKeys=" + false + ", isLenient=" + false + ", allowStructuredMapKeys=" + false + ", prettyPrint=" + false + ", explicitNulls=" + true + ", prettyPrintIndent='" + ((String)this.first) + "', coerceInputValues=" + false + ", useArrayPolymorphism=" + false + ", classDiscriminator='" + ((String)this.second) + "', allowSpecialFloatingPointValues=" + false + ", useAlternativeNames=" + true + ", namingStrategy=" + null + ", decodeEnumsCaseInsensitive=" + false + ", allowTrailingComma=" + false + ", allowComments=" + false + ", classDiscriminatorMode=" + ((DiscriminatorMode)this.third) + ", exceptionsWithDebugInfo=" + true + ", maxNestingDepth=" + 400 + ')';
            case 2:
                // Prints a keyset summary built from each key's type URL, status, prefix type and
                // id plus the primary id. The key values themselves are not copied into the info
                // proto.
                KeysetProto keysetHandle = toKeysetHandle();
                int initMarker = KeysetUtil.INIT_MARKER;
                ProtoBuilder infoBuilder = KeysetInfoProto.newBuilder();
                int primaryKeyId = keysetHandle.getPrimaryKeyId();
                infoBuilder.copyOnWrite();
                ((KeysetInfoProto)infoBuilder.instance).setPrimaryKeyId(primaryKeyId);
                for (KeyProto key : (Iterable<KeyProto>) keysetHandle.getKeyList()) {
                    ProtoBuilder keyInfoBuilder = KeyInfoProto.newBuilder();
                    str_ = key.getKeyData().getTypeUrl();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto)keyInfoBuilder.instance).setTypeUrl(str_);
                    ProtoKeyStatus status = key.getStatus();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto)keyInfoBuilder.instance).setStatus(status);
                    PrefixType prefixType = key.getOutputPrefixType();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto)keyInfoBuilder.instance).setOutputPrefixType(prefixType);
                    int keyId = key.getKeyId();
                    keyInfoBuilder.copyOnWrite();
                    ((KeyInfoProto)keyInfoBuilder.instance).setKeyId(keyId);
                    KeyInfoProto keyInfo = (KeyInfoProto)keyInfoBuilder.build();
                    infoBuilder.copyOnWrite();
                    ((KeysetInfoProto)infoBuilder.instance).addKeyInfo(keyInfo);
                }
                return ((KeysetInfoProto)infoBuilder.build()).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Must run off the main thread. It binds the id (null becomes SQL NULL), reads only the first
     * row and returns null when there are no rows. The cursor is closed and the pooled query
     * released in the finally block, including when the column lookup throws.
     */
    public final SystemIdRecord findSystemIdInfo(String str) {
        BaseDatabase database = (WorkDatabase_Impl)this.first;
        QueryStatement query = QueryStatement.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (str==null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, str);
        }
        database.assertNotMainThread();
        Cursor cursor = Equality.query(database, query);
        SystemIdRecord record;
        try {
            int idColumn = FlowCollectKt.getColumnIndexOrThrow(cursor, "work_spec_id");
            int systemIdColumn = FlowCollectKt.getColumnIndexOrThrow(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String string = cursor.getString(idColumn);
                int systemId = cursor.getInt(systemIdColumn);
                record = new SystemIdRecord(string, systemId);
            }
            else {
                record = null;
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        return record;
    }

    /**
     * The insert and setTransactionSuccessful run inside one transaction, so a failed insert is
     * rolled back when endTransaction runs.
     */
    public final void insertSystemIdInfo(SystemIdRecord record) {
        BaseDatabase database = (WorkDatabase_Impl)this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((InsertAdapter)this.second).insert(record);
            ((WorkDatabase_Impl)this.first).setTransactionSuccessful();
        }
        finally {
            ((WorkDatabase_Impl)this.first).endTransaction();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is taken to be an unchecked type, so the cast is never checked and
        // the original throwable leaves as it is. Declaring a RuntimeException return lets callers
        // write throw sneakyThrow(…) and keeps the compiler's flow analysis satisfied.
        throw (T) thrown;
    }

    // androidx PopupMenu: context, menu and item listener.
    public MultiRoleHolder(final ThemedContext context, View view) {
        // The menu reports item events through MenuCallback on this holder. The popup helper gets
        // default gravity 0 and a DismissHandler but is not kept in a slot.
        kind = 12;
        first = context;
        MenuBuilder menu = new MenuBuilder(context);
        second = menu;
        menu.callback = new MenuCallback(this);
        PopupHelper popup = new PopupHelper(context, menu, view, false, R.attr.popupMenuStyle, 0);
        popup.gravity = 0;
        popup.dismissListener = new DismissHandler();
    }

    /**
     * Each call returns a new inflater for the themed context stored at construction.
     */
    public final MenuInflaterImpl newBuilder() {
        return new MenuInflaterImpl((ThemedContext) this.first);
    }

    // Kind 22, a thread slot, as it was; ThreadSlot now plays it.
    public final void stopThread() {
        // Interrupts the thread and waits for it to exit before clearing the slot. If join throws,
        // for example because the caller is itself interrupted, the exception is rethrown
        // unchecked and the slot still holds the thread.
        try {
            WorkerThread thread = (WorkerThread)this.third;
            if (thread!=null) {
                thread.interrupt();
                thread.join();
                this.third = null;
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the slot right after the interrupt, so a replacement thread can be set while the old
     * one is still ending. Only with waitForStop does the call block on join and log that the
     * thread has stopped, using the name in first and the thread id.
     */
    public final void changeThread(boolean waitForStop) {
        try {
            String string = (String)this.first;
            WorkerThread thread = (WorkerThread)this.third;
            if (thread!=null) {
                long id = thread.getId();
                CallbackAdapter2 logger = AppLog.logger;
                logger.log("Thread change: stop "+string+" thread "+id);
                thread.interrupt();
                this.third = null;
                if (waitForStop) {
                    thread.join();
                    logger.log("Thread change: "+string+" is stopped, thread "+id);
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks whether the stored thread is still running; an empty slot counts as not alive.
     */
    public final boolean isThreadAlive() {
        WorkerThread thread = (WorkerThread)this.third;
        return thread!=null&&thread.isAlive();
    }

    /**
     * Kind 22 stores the thread slot's name and a MultiBinding, and leaves the thread slot empty.
     * Every other kind stores the name with a fresh empty head node for toString's chained list.
     */
    public MultiRoleHolder(String str, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                first = str;
                second = new MultiBinding((byte) 7);
                return;
            default:
                // Second and third start on the same head node, and toString reads from second, so
                // the head itself is never printed.
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder((byte) 8);
                third = multiRoleHolder;
                second = multiRoleHolder;
                first = str;
                return;
        }
    }
}
