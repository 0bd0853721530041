/*
 * Builds FavoritesGateway objects for Toothpick, resolving a StdManager, a SchedulersWrapper and
 * an AppDatabase from the scope passed to createInstance and giving them to the constructor in
 * that order. Each call constructs a new gateway. The five annotation methods return false, and
 * getTargetScope returns its argument unchanged.
 */
package com.torrodex.coach.data.favorites;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoritesGateway__Factory implements Factory<FavoritesGateway> {
  @Override
  public FavoritesGateway createInstance(Scope scope) {
    // Lookups run against the requesting scope, and a failure in any of them propagates before
    // construction.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(StdManager.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(SchedulersWrapper.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(AppDatabase.class);
    return new FavoritesGateway((StdManager) parentImpl, (SchedulersWrapper) parentImpl_, (AppDatabase) parentImpl__);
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
