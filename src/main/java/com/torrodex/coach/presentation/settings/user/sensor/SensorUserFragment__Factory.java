/*
 * Creates a SensorUserFragment for Toothpick. It calls the no-argument constructor, then fills the
 * fragment's fields through SensorUserFragment__MemberInjector, because the fragment takes no
 * constructor dependencies. The other methods report no scope, singleton or releasable annotation
 * and keep the caller's scope.
 */
package com.torrodex.coach.presentation.settings.user.sensor;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SensorUserFragment__Factory implements Factory<SensorUserFragment> {
  /**
   * One injector is held per factory and reused for every fragment that factory creates.
   */
  private MemberInjector<SensorUserFragment> memberInjector =
      new SensorUserFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SensorUserFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SensorUserFragment sensorUserFragment = new SensorUserFragment();
    // Fields are injected before the fragment is returned, so a caller never receives it with
    // viewModel still unset.
    memberInjector.inject(sensorUserFragment, targetScope);
    return sensorUserFragment;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
