/*
 * createInstance resolves four dependencies from the target scope: the crash reporter, the error
 * format helper, the login manager and the user account preference controller. It passes them to
 * the AuthGateway constructor in that order. All annotation queries answer false, so Toothpick
 * ties the gateway to no scope, and each resolution through this factory builds a new one.
 */
package com.torrodex.coach.data.auth;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AuthGateway: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AuthGateway__Factory implements Factory<AuthGateway> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AuthGateway createInstance(Scope scope) {
    // getTargetScope returns its argument, so all four lookups run in the scope that asked for the
    // gateway.
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReporter = scope$$.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    com.torrodex.coach.domain.error.strategy.ErrorFormatHelper errorFormatHelper = scope$$.getInstance(com.torrodex.coach.domain.error.strategy.ErrorFormatHelper.class);
    com.torrodex.decathlonlogin.DktLoginManager dktLoginManager = scope$$.getInstance(com.torrodex.decathlonlogin.DktLoginManager.class);
    com.torrodex.coach.data.preferences.UserAccountPreferenceController userAccountPreference = scope$$.getInstance(com.torrodex.coach.data.preferences.UserAccountPreferenceController.class);
    return new AuthGateway(crashReporter, errorFormatHelper, dktLoginManager, userAccountPreference);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
