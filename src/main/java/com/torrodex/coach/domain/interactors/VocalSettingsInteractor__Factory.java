/*
 * Creates VocalSettingsInteractor for the Toothpick injector, pulling each of its four constructor
 * dependencies from a scope.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/** Factory class for com.torrodex.coach.domain.interactors.VocalSettingsInteractor */
@SuppressWarnings("unchecked")
public final class VocalSettingsInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.VocalSettingsInteractor> {

  /**
   * Every annotation flag reports false, so the class is treated as carrying no scope, singleton
   * or releasable annotation.
   */
  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public com.torrodex.coach.domain.interactors.VocalSettingsInteractor createInstance(Scope scope) {
    Scope toScope = getTargetScope(scope);
    // Dependencies are requested in constructor parameter order: sport gateway, frequency saver,
    // settings saver, then disabled-metrics source. These lookups must stay in step with the
    // constructor signature.
    com.torrodex.coach.domain.interactors.VocalSettingsInteractor vocalSettingsInteractor = new com.torrodex.coach.domain.interactors.VocalSettingsInteractor(
      toScope.getInstance(com.torrodex.coach.domain.gateways.DCSportGatewayApi.class),
      toScope.getInstance(com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver.class),
      toScope.getInstance(com.torrodex.coach.domain.gateways.VocalSettingsSaver.class),
      toScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource.class)
    );
    return vocalSettingsInteractor;
  }

  /**
   * Returns the scope passed in, so dependencies come from whichever scope asked for the instance.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
