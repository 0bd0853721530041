/*
 * Creates DCSportGateway objects for Toothpick: createInstance takes a SportConfigProvider and a
 * SchedulersWrapper from the scope it is handed and passes them to a new gateway. The annotation
 * flags all report false and getTargetScope keeps the caller's scope, so this factory itself
 * caches nothing.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.local.sport.SportConfigProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DCSportGateway__Factory implements Factory<DCSportGateway> {
  @Override
  public DCSportGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(SportConfigProvider.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(SchedulersWrapper.class);
    // Argument order follows the constructor: the config provider first, then the schedulers.
    return new DCSportGateway((SportConfigProvider) parentImpl, (SchedulersWrapper) parentImpl_);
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
