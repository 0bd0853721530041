/*
 * Creates a PersonalizedSessionWarmUpFragment for Toothpick. It calls the no-argument constructor,
 * then the member injector fills the fragment's fields from the scope, and only then is the
 * fragment returned. Every annotation flag reports false, and each call to createInstance builds a
 * new fragment.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionWarmUpFragment__Factory implements Factory<PersonalizedSessionWarmUpFragment> {
  private MemberInjector<PersonalizedSessionWarmUpFragment> memberInjector =
      new PersonalizedSessionWarmUpFragment__MemberInjector();

  @Override public PersonalizedSessionWarmUpFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PersonalizedSessionWarmUpFragment personalizedSessionWarmUpFragment =
        new PersonalizedSessionWarmUpFragment();
    // Injection uses the scope that was passed in, because getTargetScope returns it unchanged, so
    // the fragment's dependencies come from the caller's scope.
    memberInjector.inject(personalizedSessionWarmUpFragment, targetScope);
    return personalizedSessionWarmUpFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
