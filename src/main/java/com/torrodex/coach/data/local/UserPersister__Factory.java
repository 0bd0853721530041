/*
 * Builds a UserPersister from an AppDatabase and a SchedulersWrapper looked up in the requesting
 * scope. Every annotation check returns false, and getTargetScope returns the scope it receives,
 * so both lookups run where the persister is requested.
 */
package com.torrodex.coach.data.local;

import toothpick.Factory;
import toothpick.Scope;

public final class UserPersister__Factory implements Factory<UserPersister> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public UserPersister createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The database is looked up by the AppDatabase type itself, so whatever the scope binds to
    // that type is what the persister receives.
    com.torrodex.coach.data.local.AppDatabase appDatabase = (com.torrodex.coach.data.local.AppDatabase) scope$$.getInstance(com.torrodex.coach.data.local.AppDatabase.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope$$.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The database comes first and the schedulers second, as the constructor declares them.
    return new UserPersister(appDatabase, schedulersWrapper);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
