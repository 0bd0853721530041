/*
 * Builds RateAppGateway instances for Toothpick from three collaborators looked up in the given
 * scope: a RateAppPreferenceController, a SchedulersWrapper and a BuildConfiguration.
 * createInstance resolves them in constructor order and returns a new gateway each time. The
 * annotation queries all report false, and getTargetScope passes the incoming scope straight
 * through.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.preferences.settings.RateAppPreferenceController;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class RateAppGateway__Factory implements Factory<RateAppGateway> {
  @Override
  public RateAppGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(RateAppPreferenceController.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(SchedulersWrapper.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(BuildConfiguration.class);
    // Positions matter here, because the three casts line up with the constructor's parameter
    // list.
    return new RateAppGateway((RateAppPreferenceController) parentImpl, (SchedulersWrapper) parentImpl_, (BuildConfiguration) parentImpl__);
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
