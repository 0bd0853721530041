/*
 * Toothpick factory that builds an UpgradeFromV1Interactor from the upgrade saver and schedulers
 * wrapper taken from the given scope. Each createInstance call constructs a new object, and every
 * annotation flag reports false.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.AppUpgradeSaver;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class UpgradeFromV1Interactor$$Factory implements Factory<UpgradeFromV1Interactor> {
  @Override public UpgradeFromV1Interactor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppUpgradeSaver upgradeSaver = targetScope.getInstance(AppUpgradeSaver.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    // The saver comes first and the schedulers second, matching the constructor.
    return new UpgradeFromV1Interactor(upgradeSaver, schedulers);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * The incoming scope is returned unchanged, so both dependencies are resolved in the caller's
   * scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
