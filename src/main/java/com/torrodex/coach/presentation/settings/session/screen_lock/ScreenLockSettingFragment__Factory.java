/*
 * Supplies ScreenLockSettingFragment instances to Toothpick. createInstance constructs the
 * fragment with its no-argument constructor, then passes it to
 * ScreenLockSettingFragment__MemberInjector, which sets its injected fields from the same scope.
 * All five annotation checks return false and getTargetScope returns the scope unchanged, so no
 * scope or singleton caching applies.
 */
package com.torrodex.coach.presentation.settings.session.screen_lock;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ScreenLockSettingFragment__Factory implements Factory<com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment> {
  private MemberInjector<com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment> memberInjector = new com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment__MemberInjector();

  @Override
  public ScreenLockSettingFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment screenLockSettingFragment = new com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockSettingFragment();
    // The fragment's injected fields stay null until this call, including during its constructor.
    memberInjector.inject(screenLockSettingFragment, targetScope);
    return screenLockSettingFragment;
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
