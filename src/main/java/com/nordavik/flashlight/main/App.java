/*
 * Sets up process-wide state when the application starts. onCreate assigns instance, builds the
 * RepeatDetailBinding graph one provider at a time and then publishes it as components, creates
 * the BillingManager, launches an AppStartupBlock on appScope, and applies preference defaults on
 * a first start. The static getters return null until onCreate has made those assignments.
 * tryEmitEvent pushes ints into a buffered shared flow, and createSharedFile makes temp files
 * under files/shared. onTerminate unbinds the billing service and cancels both coroutine scopes.
 */
package com.nordavik.flashlight.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nordavik.flashlight.R;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import unnamed.ActivityLifecycleTracker;
import unnamed.AppLog;
import unnamed.AppStartupBlock;
import unnamed.AppModule;
import unnamed.ArrayResources;
import unnamed.BillingManager;
import unnamed.CollectionOpsKt;
import unnamed.ComponentFactory;
import unnamed.ContinuationKey;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.IconResourceHelper;
import unnamed.IterableHelper;
import unnamed.Messages;
import unnamed.ObjectPair;
import unnamed.Preconditions2;
import unnamed.PreferenceDefaults;
import javax.inject.Provider;
import unnamed.RepeatDetailBinding;
import unnamed.ScopeHolder;
import unnamed.SingletonProviders;
import unnamed.StringFormat;
import unnamed.StringUtils;
import unnamed.ViewBinding;

public final class App extends Application {
   /**
    * Assigned at the start of onCreate; it is null before then.
    */
   public static App instance;
   /**
    * Assigned only after every provider in onCreate has been set, so a reader never sees a graph
    * that is only partly wired.
    */
   public static RepeatDetailBinding components;
   /**
    * Created in onCreate; onTerminate throws through throwUninitialized when it is still null.
    */
   public BillingManager adsModel;
   public final CoroutineScope appScope = CoroutineScopes.create(Dispatchers.getDefault());
   public final ScopeHolder scopeHolder = new ScopeHolder((byte) 1);
   /**
    * No replay, 10 extra buffer slots, and DROP_OLDEST overflow, so tryEmit never suspends: once
    * the buffer is full, the oldest event is dropped.
    */
   public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 10, BufferOverflow.DROP_OLDEST);
   /**
    * Same flow instance as events, exposed under a second name.
    */
   public final MutableSharedFlow publicEvents = events;

   /**
    * Builds a file name from the optional prefix, the name (or a hash of data) and the optional
    * suffix, then creates a temp file with that name and ext in files/shared. Returns a pair of
    * the File and the label fileName.ext, or null when the file cannot be created.
    */
   public final ObjectPair createSharedFile(String prefix, String suffix, String name, String ext, Object data) {
      String trimmedPrefix;
      String head;
      // A prefix is used only when blankToNull returns non-null for it, and then it gets a
      // trailing underscore.
      if (prefix != null && (trimmedPrefix = StringUtils.blankToNull(prefix)) != null) {
         head = trimmedPrefix.concat("_");
      } else {
         head = null;
      }

      String empty = "";
      if (head == null) {
         head = "";
      }

      String body;
      if (name == null || (body = StringUtils.blankToNull(name)) == null) {
         // no usable name: derive one from the hash of the data's JSON form
         int hashCode = IconResourceHelper.json().toJson(data).hashCode();
         // Worked example: a hash of -42 gives "42-1" and a hash of 42 gives "42", so hashes that
         // differ only in sign still produce different names.
         body = Math.abs(hashCode) + (hashCode < 0 ? "-1" : "");
      }

      // Example: if blankToNull returns "pic" and "red glow", with suffix "v2", base becomes
      // "pic_red_glow" and fileName becomes "pic_red_glow_v2". Only spaces are replaced with
      // underscores.
      String base = head.concat(body).replace(' ', '_');
      String fileName = base.concat(suffix != null && StringUtils.blankToNull(suffix) != null ? "_".concat(suffix) : empty);
      File dir = new File(getFilesDir(), "shared");
      // The return value is ignored because the folder may already exist; if it cannot be made,
      // createTempFile fails and the catch below handles it.
      dir.mkdir();
      File file;
      try {
         // createTempFile puts generated characters between fileName and the extension, so the
         // name on disk differs from the label returned below. A fileName shorter than three
         // characters, such as "ab", makes it throw IllegalArgumentException.
         file = File.createTempFile(fileName, ".".concat(ext), dir);
      } catch (Exception e) {
         AppLog.logger.error(e);
         // Any creation failure is logged and returns null instead of a pair.
         return null;
      }

      // The file is removed only when the VM exits normally, so callers must use it while the
      // process is alive.
      file.deleteOnExit();
      // The second element is the name without the generated characters, for example
      // "pic_red_glow_v2.json".
      return new ObjectPair(file, StringFormat.concat(fileName, ".", ext));
   }

   /** The app's component, built in onCreate. */
   public static RepeatDetailBinding getApplicationComponent() {
      return components;
   }

   public static App getCurrent() {
      return instance;
   }

   /**
    * The int is boxed and emitted without suspending. With DROP_OLDEST this returns true even when
    * no collector is attached, in which case the event is lost.
    */
   public final boolean tryEmitEvent(int event) {
      return this.events.tryEmit(event);
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      // Set first so that code run by the steps below can already reach App.instance.
      App.instance = this;
      FirebaseAnalytics.getInstance(this);
      int[] values = ArrayResources.values;
      new ContinuationKey((byte) 5);
      registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
      // Wiring order matters: rootProvider is stored before 251, 256 and 258 read
      // graph.rootProvider, and activatedRepositoryProvider is set before repositoryProvider is
      // made to share it.
      AppModule module = new AppModule(this);
      RepeatDetailBinding graph = new RepeatDetailBinding();
      Provider rootProvider = SingletonProviders.of(new ViewBinding(module, (byte) 3));
      graph.rootProvider = rootProvider;
      graph.iterableHelperProvider = SingletonProviders.of(new IterableHelper(module, rootProvider, (byte) 0));
      graph.messagesProvider = SingletonProviders.of(new Messages(module, (byte) 20));
      Provider repositoryDependency = SingletonProviders.of(new IterableHelper(module, graph.rootProvider, (byte) 1));
      graph.preferenceStoreProvider = SingletonProviders.of(new ViewBinding(module, repositoryDependency));
      graph.activatedItemRegistryProvider = SingletonProviders.of(new IconResourceHelper(module, (byte) 21));
      graph.activatedRepositoryProvider = SingletonProviders.of(new Messages(module, (byte) 21));
      // Both fields hold the same provider object, so either field yields whatever that provider
      // supplies.
      graph.repositoryProvider = graph.activatedRepositoryProvider;
      graph.linkedComponentProvider = SingletonProviders.of(new ComponentFactory(module, graph.rootProvider, (byte) 1));
      graph.iconResourceProvider = SingletonProviders.of(new IconResourceHelper(module, (byte) 22));
      graph.componentProvider = SingletonProviders.of(new ComponentFactory(module, graph.rootProvider, (byte) 0));
      // The lambda builds the Room database "flashlight.db" against the application context only
      // when the provider is asked for it.
      graph.databaseProvider = SingletonProviders.of(() -> androidx.room.Room.databaseBuilder(this, com.nordavik.flashlight.service.persistence.room.AppDatabase.class, "flashlight.db").build());
      components = graph;
      this.adsModel = new BillingManager(this);
      AppStartupBlock startup = new AppStartupBlock(this, null, (byte) 2);
      // The startup block runs on appScope, which uses the Default dispatcher, so it does not run
      // on the main thread; onTerminate cancels that scope.
      CoroutineLauncher.launch(this.appScope, null, startup, 3);

      // apply the default values of each preference screen once
      for (Number number : (List<Number>) CollectionOpsKt.listOf(new Integer[]{R.xml.preferences, R.xml.preferences_analytics})) {
         int resId = number.intValue();
         String version = PreferenceDefaults.currentVersion(this);
         SharedPreferences sharedPreferences = getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE);
         if (!sharedPreferences.getBoolean("_has_set_default_values", false)) {
            PreferenceDefaults defaults = new PreferenceDefaults(this);
            defaults.version = version;
            defaults.sharedPreferences = null;
            defaults.setDefaults(this, resId, null);
         }
      }
      getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE).edit().putBoolean("_has_set_default_values", true).apply();
   }

   @Override
   public final void onTerminate() {
      // onTerminate depends on onCreate having assigned adsModel; without it, throwUninitialized
      // aborts the method.
      BillingManager model = this.adsModel;
      if (model == null) {
         Preconditions2.throwUninitialized("adsModel");
         throw null;
      }

      // The connection is unbound before billingService is cleared, so the model no longer holds
      // the service.
      unbindService(model.serviceConnection);
      model.billingService = null;
      // Cancelling both scopes stops the startup block and any other coroutines launched on them.
      CoroutineScopes.cancel((CoroutineScope) scopeHolder.scope);
      CoroutineScopes.cancel(appScope);
      super.onTerminate();
   }
}
