/*
 * Assembles a DeeplinkRouter from five services fetched from the resolving scope and handed to the
 * constructor by position as param0 to param4. The lookups run one at a time in that order. If a
 * later lookup throws, earlier ones may already have been created, and the exception leaves this
 * method with no router built. All five flags return false, so the type is unscoped.
 */
package com.torrodex.coach.presentation.manager.navigation;

import toothpick.Factory;
import toothpick.Scope;

public final class DeeplinkRouter__Factory implements Factory<DeeplinkRouter> {
  @Override
  public DeeplinkRouter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.device.notifications.DCNotificationManager param0 = scope_.getInstance(com.torrodex.coach.device.notifications.DCNotificationManager.class);
    com.torrodex.coach.domain.action.DelayedActionInteractor param1 = scope_.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    com.torrodex.coach.domain.entities.BuildConfiguration param2 = scope_.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param3 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.device.lifecycle.DeviceLifecycle param4 = scope_.getInstance(com.torrodex.coach.device.lifecycle.DeviceLifecycle.class);
    // These positions must follow the DeeplinkRouter constructor's parameter list, so any change
    // to that signature needs the same change here.
    return new DeeplinkRouter(param0, param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
