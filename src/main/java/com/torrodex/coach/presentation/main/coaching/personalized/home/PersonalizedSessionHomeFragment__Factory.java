/*
 * Creates a PersonalizedSessionHomeFragment for Toothpick. It calls the no-argument constructor,
 * then lets the member injector set the fragment's fields from the scope before returning it.
 * Every annotation flag is false and getTargetScope hands back its argument, so each call returns
 * a new fragment injected from the caller's scope.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionHomeFragment__Factory implements Factory<PersonalizedSessionHomeFragment> {
  /**
   * One injector instance is reused for every fragment this factory creates.
   */
  private MemberInjector<PersonalizedSessionHomeFragment> memberInjector =
      new PersonalizedSessionHomeFragment__MemberInjector();

  @Override public PersonalizedSessionHomeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PersonalizedSessionHomeFragment personalizedSessionHomeFragment =
        new PersonalizedSessionHomeFragment();
    memberInjector.inject(personalizedSessionHomeFragment, targetScope);
    return personalizedSessionHomeFragment;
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
