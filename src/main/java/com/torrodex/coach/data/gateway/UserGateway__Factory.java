/*
 * Builds UserGateway objects for Toothpick from five collaborators taken from the requesting
 * scope: a UserFetcher, a UserPersister, a WeightGatewayApi, a SchedulersWrapper and an
 * AuthGatewayApi. The two gateway interfaces are requested by type, so the scope decides their
 * implementations. createInstance resolves them in constructor order and returns a new UserGateway
 * on each call. The annotation queries all answer false and getTargetScope passes the scope
 * through.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.distant.UserFetcher;
import com.torrodex.coach.data.local.UserPersister;
import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.domain.gateways.WeightGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class UserGateway__Factory implements Factory<UserGateway> {
  @Override
  public UserGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(UserFetcher.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(UserPersister.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(WeightGatewayApi.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(SchedulersWrapper.class);
    Object parentImpl____;
    parentImpl____ = targetScope.getInstance(AuthGatewayApi.class);
    // Each cast must match the constructor parameter at the same position.
    return new UserGateway((UserFetcher) parentImpl, (UserPersister) parentImpl_, (WeightGatewayApi) parentImpl__, (SchedulersWrapper) parentImpl___, (AuthGatewayApi) parentImpl____);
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
