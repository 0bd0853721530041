/*
 * Single service locator for the diagnostics code, handing out the app context, files, callback
 * threads, the shared thread pool, network managers and shared stores. The settings store and
 * upload manager are built on demand and kept only through weak references in a map keyed by class
 * name. A new instance is made once the previous one has been collected, and their getters are
 * synchronized so concurrent callers share one instance. The reporter and the hang settings come
 * from lazy holders and are built once, on first use.
 */
package com.torrodex.coach.articles.diagnostics2;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.fatalhangs.FatalHangsSettings;
import com.torrodex.coach.articles.incidents.IncidentGateway;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.torrodex.coach.articles.registry.DataStoreRegistry;
import com.torrodex.coach.articles.reporting.Reporter;
import com.torrodex.coach.articles.settings2.SettingsStore;
import com.torrodex.coach.articles.repository.SettingsStoreImpl;
import com.torrodex.coach.articles.threading.CallbackThread;
import com.torrodex.coach.articles.tracking2.ActivityTracker;
import com.torrodex.coach.articles.uploads.UploadManager;
import com.torrodex.coach.articles.uploads.UploadManagerImpl;
import com.instabug.library.networkv2.NetworkManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class CoreDependencies {

   public static final CoreDependencies INSTANCE = new CoreDependencies();

   /**
    * Values are WeakReferences keyed by a class-name string; entries are never removed, even after
    * their targets are collected.
    */
   private static final Map weakCache = new LinkedHashMap();

   private static final Lazy storeLazy = LazyKt.a(DiagnosticsStoreFactory.INSTANCE);

   private static final Lazy crashHandlerLazy = LazyKt.a(ReportCacheFactory.INSTANCE);

   private CoreDependencies() {}

   private final void putWeakCache(String key, Object defaultValue) {
      weakCache.put(key, new WeakReference(defaultValue));
   }

   /**
    * Gives the referent only when the key maps to a non-null reference whose target is still
    * alive; otherwise null, which callers treat as a cue to rebuild and re-store.
    */
   private final Object getWeakCache(String key) {
      Object obj;
      Map map = weakCache;
      if (map.containsKey(key) && map.get(key) != null) {
         Object obj2 = map.get(key);
         Intrinsics.checkNotNull(obj2);
         if (((WeakReference) obj2).get() != null) {
            Object obj3 = map.get(key);
            Intrinsics.checkNotNull(obj3);
            obj = ((WeakReference) obj3).get();
            return obj;
         }
      }
      obj = null;
      return obj;
   }

   public final Context getContext() {
      return AppContextHolder.getApplicationContext();
   }

   public final File fileAt(String str) {
      // Throws at once on a null path, before File is built.
      Intrinsics.checkNotNullParameter(str, "path");
      return new File(str);
   }

   public final Thread newCallbackThread(Function1 function1) {
      Intrinsics.checkNotNullParameter(function1, "callback");
      return new CallbackThread(function1, null, 2, null);
   }

   /**
    * Synchronized so that two threads missing the cache at the same moment don't each build and
    * store a separate SettingsStoreImpl.
    */
   public final synchronized SettingsStore getDiagnosticsRepository() {
      String string = Reflection.b(SettingsStore.class).toString();
      Object obj = getWeakCache(string);
      if (obj == null) {
         obj = new SettingsStoreImpl();
         putWeakCache(string, obj);
      }
      return (SettingsStore) obj;
   }

   /**
    * Built by ReportCacheFactory on the first call and the same instance returned afterwards.
    */
   public final Reporter getCrashHandler() {
      return (Reporter) crashHandlerLazy.getValue();
   }

   /**
    * A FatalHangsSettingsImpl made by DiagnosticsStoreFactory on first use, then reused.
    */
   public final FatalHangsSettings getStore() {
      return (FatalHangsSettings) storeLazy.getValue();
   }

   /**
    * Same weak-cache pattern as the settings store, keyed by the UploadManager class name.
    */
   public final synchronized UploadManager getUploadManager() {
      Object obj;
      String string = Reflection.b(UploadManager.class).toString();
      obj = getWeakCache(string);
      if (obj == null) {
         obj = new UploadManagerImpl();
         putWeakCache(string, obj);
      }
      return (UploadManager) obj;
   }

   public final ThreadPoolExecutor getExecutor() {
      return TaskRunner.getInstance().getThreadPool();
   }

   /**
    * Builds a new NetworkManager on every call; nothing is cached.
    */
   public final NetworkManager createNetworkManager() {
      return new NetworkManager();
   }

   public final IncidentGateway getWorker() {
      return DataStoreRegistry.getIncidentGateway();
   }

   /**
    * Constant; every call returns 100.
    */
   public final int getBatchSize() {
      return 100;
   }

   /**
    * Throws a NullPointerException if the tracker singleton comes back null, rather than passing
    * null on.
    */
   public final ActivityTracker getActivityTracker() {
      ActivityTracker tracker = ActivityTracker.getInstance();
      Intrinsics.checkNotNullExpressionValue(tracker, "getInstance()");
      return tracker;
   }

}
