/*
 * Creates UserAgreementsGateway objects for Toothpick. createInstance resolves a StdManager, a
 * UserAgreementsConverter, a SchedulersWrapper and an AppDatabase from the given scope, one at a
 * time in constructor order, then builds a new gateway from them. The five annotation methods
 * return false and getTargetScope returns the scope it is passed, so the factory adds no caching
 * of its own.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.converter.user.UserAgreementsConverter;
import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserAgreementsGateway__Factory implements Factory<UserAgreementsGateway> {
  @Override
  public UserAgreementsGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(StdManager.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(UserAgreementsConverter.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(SchedulersWrapper.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(AppDatabase.class);
    // The four arguments are cast back from Object and must stay in the constructor's parameter
    // order.
    return new UserAgreementsGateway((StdManager) parentImpl, (UserAgreementsConverter) parentImpl_, (SchedulersWrapper) parentImpl__, (AppDatabase) parentImpl___);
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
