/*
 * Builds SensorListFragment for the Toothpick container: createInstance calls the no-argument
 * constructor, then hands the new fragment to SensorListFragment__MemberInjector so its injected
 * fields are filled from the same scope. All five annotation queries answer false, so the
 * container treats the fragment as unscoped, not a singleton and not releasable.
 */
package com.torrodex.coach.presentation.settings.devices.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SensorListFragment__Factory implements Factory<SensorListFragment> {
  
  private MemberInjector<SensorListFragment> memberInjector = new SensorListFragment__MemberInjector();

  @Override @SuppressWarnings("unchecked")
  public SensorListFragment createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup made during injection goes to
    // the scope the caller passed in.
    Scope targetScope = getTargetScope(scope);
    SensorListFragment sensorListFragment = new SensorListFragment();
    memberInjector.inject(sensorListFragment, targetScope);
    return sensorListFragment;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
