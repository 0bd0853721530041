/*
 * Produces a TtsController for Toothpick by resolving a Tts, a SchedulersWrapper and a
 * CrashReportGatewayApi from the requesting scope, in the order the constructor takes them.
 */
package com.torrodex.coach.device.tts;

import toothpick.Factory;
import toothpick.Scope;

public final class TtsController__Factory implements Factory<TtsController> {
  @Override
  public TtsController createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // Resolving Tts can in turn need the four dependencies that Tts__Factory looks up, so a
    // missing Context or AudioFocusRequester binding can block building the controller.
    Tts _decathlonCoachDeviceTtsTts = (Tts) scope1.getInstance(Tts.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper _decathlonCoachDomainHelperSchedulersSchedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope1.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi _decathlonCoachDomainGatewaysCrashReportGatewayApi = (com.torrodex.coach.domain.gateways.CrashReportGatewayApi) scope1.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    return new TtsController(_decathlonCoachDeviceTtsTts, _decathlonCoachDomainHelperSchedulersSchedulersWrapper, _decathlonCoachDomainGatewaysCrashReportGatewayApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
    // The controller is not declared singleton, so each request yields a separate controller that
    // wraps whatever Tts the scope returns.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
