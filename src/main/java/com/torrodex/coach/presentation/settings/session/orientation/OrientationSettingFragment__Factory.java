/*
 * Creates OrientationSettingFragment instances for a Toothpick scope. createInstance builds the
 * fragment with its no-argument constructor, then hands it to
 * OrientationSettingFragment__MemberInjector, which fills its injected fields from the same scope.
 * Every annotation flag returns false and getTargetScope returns the scope it is given. As a
 * result, Toothpick neither ties the fragment to a particular scope nor keeps it as a singleton.
 */
package com.torrodex.coach.presentation.settings.session.orientation;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OrientationSettingFragment__Factory implements Factory<com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingFragment> {
  /**
   * The injector is created once with the factory and reused for every fragment this factory
   * builds.
   */
  private MemberInjector<com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingFragment> memberInjector = new com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingFragment__MemberInjector();

  @Override
  public OrientationSettingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingFragment orientationSettingFragment = new com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingFragment();
    // Injection runs only after construction, so the injected fields are still null while the
    // fragment's constructor executes.
    memberInjector.inject(orientationSettingFragment, targetScope);
    return orientationSettingFragment;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
