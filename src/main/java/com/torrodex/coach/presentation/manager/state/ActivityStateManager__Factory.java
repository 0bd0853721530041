/*
 * Supplies ActivityStateManager by resolving its L10n dependency from the requesting scope and
 * passing it to the constructor.
 */
package com.torrodex.coach.presentation.manager.state;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityStateManager__Factory implements Factory<ActivityStateManager> {
  /**
   * Each call builds a fresh manager because all flags return false, so this factory does not
   * share any state a manager holds between separately created instances.
   */
  @Override
  public ActivityStateManager createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.presentation.common.resources.L10n param0 = scope_.getInstance(com.torrodex.coach.presentation.common.resources.L10n.class);
    return new ActivityStateManager(param0);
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
