/*
 * Creates WeightGateway objects for Toothpick: createInstance resolves an AppDatabase, a
 * UserPersister, a SchedulersWrapper and a StdManager from the scope it is given, in that order,
 * and passes them to the constructor. A new gateway results from every call. The annotation flags
 * all return false and getTargetScope returns its argument, so the factory ties the object to no
 * scope of its own.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.data.local.UserPersister;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

public final class WeightGateway__Factory implements Factory<WeightGateway> {
  @Override
  public WeightGateway createInstance(Scope scope) {
    // A failure in any of the four lookups stops creation before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(AppDatabase.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(UserPersister.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(SchedulersWrapper.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(StdManager.class);
    return new WeightGateway((AppDatabase) parentImpl, (UserPersister) parentImpl_, (SchedulersWrapper) parentImpl__, (StdManager) parentImpl___);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
