/*
 * Toothpick factory for the nested Provider of ActivityCacheImplementation. It asks the requesting
 * scope for the cache and passes that instance to the Provider's constructor. Every annotation
 * query returns false, so the Provider is neither scoped nor held as a singleton by this factory.
 */
package com.torrodex.coach.data.distant;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of ActivityCacheImplementation.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class ActivityCacheImplementation$Provider__Factory implements Factory<ActivityCacheImplementation.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public ActivityCacheImplementation.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // Resolution goes through the scope passed in, because getTargetScope returns it unchanged; if
    // that scope cannot supply the cache, creation stops here.
    com.torrodex.coach.data.distant.ActivityCacheImplementation it = scope$$.getInstance(com.torrodex.coach.data.distant.ActivityCacheImplementation.class);
    return new ActivityCacheImplementation.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
