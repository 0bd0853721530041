/*
 * Constructs an ErrorPresentationHandler for Toothpick from four scope bindings: a localisation
 * resource, a crash-report gateway, the scheduler wrapper and the build configuration. The lookups
 * run in constructor order against the scope returned by getTargetScope, which is the caller's
 * scope itself.
 */
package com.torrodex.coach.presentation.common.delegates.error;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ErrorPresentationHandler__Factory implements Factory<ErrorPresentationHandler> {
  public ErrorPresentationHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.common.resources.L10n param1 = (com.torrodex.coach.presentation.common.resources.L10n)targetScope.getInstance(com.torrodex.coach.presentation.common.resources.L10n.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi param2 = (com.torrodex.coach.domain.gateways.CrashReportGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param3 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.entities.BuildConfiguration param4 = (com.torrodex.coach.domain.entities.BuildConfiguration)targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    // A new handler is returned on each call; because hasSingletonAnnotation and
    // hasProvidesSingletonAnnotation both report false, Toothpick keeps no instance, so two
    // requests get two distinct handler objects.
    return new ErrorPresentationHandler(param1, param2, param3, param4);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
