/*
 * Hands out shared service objects. Two getters keep their instance in a static map keyed by
 * interface class name and hold it only weakly. Once the old instance has been collected, a new
 * default one is created and cached again. Those getters are synchronized on the class, which also
 * guards the map, and the other accessors delegate to existing singletons.
 */
package com.torrodex.coach.articles.registry;

import com.torrodex.coach.articles.remoteconfig2.ConfigSource;
import com.torrodex.coach.articles.remoteconfig2.RemoteConfigSource;
import com.torrodex.coach.articles.instabug4.DatabaseHelper;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.values.DefaultValueProvider;
import com.torrodex.coach.articles.values2.ValueProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class InstanceRegistry {

  // Instances cached by class name; they may be reclaimed by the garbage collector.
  private static final Map<String, WeakReference<Object>> instanceCache = new HashMap<>();

  private static Object getCachedInstance(String classId) {
    if (!instanceCache.containsKey(classId)) {
      return null;
    }
    // A key whose object was collected is still present, so get returns null here and the caller
    // recreates the instance.
    return instanceCache.get(classId).get();
  }

  public static int getConfiguredLimit() {
    final SdkFacade sdkFacade = SdkFacade.getInstance();
    if (sdkFacade != null) {
      return sdkFacade.getImageQuality();
    }
    // Falls back to 200 when SdkFacade has no instance.
    return 200;
  }

  public static synchronized ValueProvider getTracerInstance() {
    final String classId = ValueProvider.class.getName();
    Object instance = getCachedInstance(classId);
    if (instance == null) {
      instance = new DefaultValueProvider();
      instanceCache.put(classId, new WeakReference<>(instance));
    }
    return (ValueProvider) instance;
  }

  public static synchronized ConfigSource getMetricsInstance() {
    final String classId = ConfigSource.class.getName();
    Object instance = getCachedInstance(classId);
    if (instance == null) {
      instance = new RemoteConfigSource();
      instanceCache.put(classId, new WeakReference<>(instance));
    }
    return (ConfigSource) instance;
  }

  public static synchronized DatabaseHelper getPrimaryInstance() {
    return DatabaseHelper.getInstance();
  }
}
