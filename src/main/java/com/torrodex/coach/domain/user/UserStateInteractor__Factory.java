/*
 * Creates a UserStateInteractor for Toothpick by resolving eight dependencies from the caller's
 * scope, then calls the constructor with them in parameter order. The dependencies cover profile,
 * user, network, auth, agreements, error classification and crash reporting. The scope is used as
 * given and every annotation flag returns false.
 */
package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

public final class UserStateInteractor__Factory implements Factory<UserStateInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public UserStateInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so all eight lookups run against the scope that
    // requested the interactor.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry) targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    // UserManager is resolved from the scope; UserManager__Factory builds one from a
    // UserGatewayApi and a PersonalizedCacheUpdater.
    com.torrodex.coach.domain.user.UserManager userManager = (com.torrodex.coach.domain.user.UserManager) targetScope.getInstance(com.torrodex.coach.domain.user.UserManager.class);
    com.torrodex.coach.domain.gateways.NetworkGatewayApi networkGatewayApi = (com.torrodex.coach.domain.gateways.NetworkGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.NetworkGatewayApi.class);
    com.torrodex.coach.domain.gateways.AuthGatewayApi authGatewayApi = (com.torrodex.coach.domain.gateways.AuthGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    // UserGatewayApi is looked up separately here even though UserManager is also built around
    // one.
    com.torrodex.coach.domain.gateways.UserGatewayApi userGatewayApi = (com.torrodex.coach.domain.gateways.UserGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.UserGatewayApi.class);
    com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi userAgreementsGatewayApi = (com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = (com.torrodex.coach.domain.gateways.ErrorClassifierApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReportGatewayApi = (com.torrodex.coach.domain.gateways.CrashReportGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    // The argument order must follow the constructor's; if a lookup above throws, this line is
    // never reached.
    return new UserStateInteractor(userProfileEntry, userManager, networkGatewayApi, authGatewayApi, userGatewayApi, userAgreementsGatewayApi, errorClassifierApi, crashReportGatewayApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // These flags all return false, so Toothpick treats the type as unscoped and not a singleton.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
