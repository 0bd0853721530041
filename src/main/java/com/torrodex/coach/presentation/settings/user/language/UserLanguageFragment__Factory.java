/*
 * Builds UserLanguageFragment objects for the Toothpick dependency container. createInstance
 * constructs a new fragment with its no-argument constructor, then hands it to
 * UserLanguageFragment__MemberInjector, which fills its injected fields from the scope passed in;
 * getTargetScope returns that scope unchanged.
 */
package com.torrodex.coach.presentation.settings.user.language;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserLanguageFragment__Factory implements Factory<UserLanguageFragment> {
  private MemberInjector<UserLanguageFragment> memberInjector = new UserLanguageFragment__MemberInjector();

  @Override
  public UserLanguageFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserLanguageFragment userLanguageFragment = new UserLanguageFragment();
    // Injection happens before the fragment is returned, so callers receive it with viewModel
    // already set.
    memberInjector.inject(userLanguageFragment, targetScope);
    return userLanguageFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
