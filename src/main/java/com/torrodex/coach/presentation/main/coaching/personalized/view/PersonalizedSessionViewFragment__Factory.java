/*
 * Creates a PersonalizedSessionViewFragment for Toothpick. It calls the no-argument constructor,
 * then lets the member injector fill the fragment's fields from the scope before returning it.
 * Every annotation flag is false and getTargetScope returns its argument, so each call yields a
 * new fragment injected from the caller's scope.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionViewFragment__Factory implements Factory<PersonalizedSessionViewFragment> {
  /**
   * One injector instance is reused for every fragment this factory creates.
   */
  private MemberInjector<PersonalizedSessionViewFragment> memberInjector =
      new PersonalizedSessionViewFragment__MemberInjector();

  @Override public PersonalizedSessionViewFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PersonalizedSessionViewFragment personalizedSessionViewFragment =
        new PersonalizedSessionViewFragment();
    memberInjector.inject(personalizedSessionViewFragment, targetScope);
    return personalizedSessionViewFragment;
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
