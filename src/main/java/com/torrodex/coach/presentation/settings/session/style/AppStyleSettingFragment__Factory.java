/*
 * Produces AppStyleSettingFragment instances for Toothpick. The fragment is built with its
 * no-argument constructor and then passed, with the same scope, to
 * AppStyleSettingFragment__MemberInjector, so its injected fields are set before it is returned.
 * With all annotation checks false and getTargetScope passing the scope through, the fragment is
 * not scoped or kept as a singleton.
 */
package com.torrodex.coach.presentation.settings.session.style;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppStyleSettingFragment__Factory implements Factory<AppStyleSettingFragment> {
  private MemberInjector<com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment> memberInjector = new com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment__MemberInjector();

  @Override
  public AppStyleSettingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment appStyleSettingFragment = new com.torrodex.coach.presentation.settings.session.style.AppStyleSettingFragment();
    memberInjector.inject(appStyleSettingFragment, targetScope);
    return appStyleSettingFragment;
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

  /**
   * Returning the caller's scope unchanged means injection uses whatever scope the fragment was
   * requested from.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
