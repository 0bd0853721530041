/*
 * Toothpick factory that builds a WelcomeConfigInteractor. It resolves the
 * FeatureConfigurationGatewayApi from the scope it is given and passes it to the package-private
 * injected constructor. It reports every scope, singleton and releasable annotation flag as false.
 */
package com.torrodex.coach.domain.onboarding.welcomeconfig;

import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class WelcomeConfigInteractor$$Factory implements Factory<WelcomeConfigInteractor> {

  @Override
  public WelcomeConfigInteractor createInstance(Scope scope) {
    WelcomeConfigInteractor welcomeConfigInteractor =
        new WelcomeConfigInteractor(getTargetScope(scope).getInstance(FeatureConfigurationGatewayApi.class));
    return welcomeConfigInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
