/*
 * Builds DevicesSettingsFragment for the Toothpick container: createInstance calls the no-argument
 * constructor, then hands the fragment to DevicesSettingsFragment__MemberInjector to fill its
 * fields from the same scope. Each annotation query returns false, so the fragment counts as
 * unscoped, not a singleton and not releasable.
 */
package com.torrodex.coach.presentation.settings.devices.settings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevicesSettingsFragment__Factory implements Factory<DevicesSettingsFragment> {

  private MemberInjector<DevicesSettingsFragment> memberInjector = new DevicesSettingsFragment__MemberInjector();

  @Override @SuppressWarnings("unchecked")
  public DevicesSettingsFragment createInstance(Scope scope) {
    // Because getTargetScope returns its argument, field injection resolves from exactly the scope
    // the caller supplied.
    Scope targetScope = getTargetScope(scope);
    DevicesSettingsFragment devicesSettingsFragment = new DevicesSettingsFragment();
    memberInjector.inject(devicesSettingsFragment, targetScope);
    return devicesSettingsFragment;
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
