/*
 * Builds FavoriteSportsGateway instances for Toothpick by resolving an AppDatabase, a UserFetcher
 * and a SchedulersWrapper from the given scope, in that order, and constructing a new gateway from
 * them on every call. Every annotation query returns false and getTargetScope returns its input,
 * so the factory binds the object to no scope of its own.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.distant.UserFetcher;
import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteSportsGateway__Factory implements Factory<FavoriteSportsGateway> {
  @Override
  public FavoriteSportsGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(AppDatabase.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(UserFetcher.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(SchedulersWrapper.class);
    // The casts must match the constructor's parameter types position by position.
    return new FavoriteSportsGateway((AppDatabase) parentImpl, (UserFetcher) parentImpl_, (SchedulersWrapper) parentImpl__);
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
