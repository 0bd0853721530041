/*
 * Builds a UserInteractor for the Toothpick dependency-injection library. createInstance looks up
 * each of the seven constructor dependencies in the scope it is given and passes them in the order
 * the constructor takes them, so it always constructs a new object. Every annotation query answers
 * false and getTargetScope returns the caller's scope unchanged, so Toothpick sees an unscoped,
 * non-singleton, non-releasable binding.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.NetworkGatewayApi;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.user.UserKeeper;
import com.torrodex.coach.domain.user.UserPublisher;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserInteractor$$Factory implements Factory<UserInteractor> {

  @Override
  public UserInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NetworkGatewayApi param1 = targetScope.getInstance(NetworkGatewayApi.class);
    AuthGatewayApi param2 = targetScope.getInstance(AuthGatewayApi.class);
    UserGatewayApi param3 = targetScope.getInstance(UserGatewayApi.class);
    UserPublisher param4 = targetScope.getInstance(UserPublisher.class);
    UserKeeper param5 = targetScope.getInstance(UserKeeper.class);
    // The ErrorClassifierApi is not stored as a field; the constructor only uses it to build its
    // ErrorHandlingHelper.
    ErrorClassifierApi param6 = targetScope.getInstance(ErrorClassifierApi.class);
    CrashReportGatewayApi param7 = targetScope.getInstance(CrashReportGatewayApi.class);
    return new UserInteractor(param1, param2, param3, param4, param5, param6, param7);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups happen in whichever scope asked for the instance, with no parent or named scope,
    // matching the false scope answer below.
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
}
