/*
 * Builds PersonalizedSessionEditorFragment instances for Toothpick. A fragment made with the
 * no-argument constructor is passed to its member injector along with the scope given to
 * createInstance, and is then returned.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionEditorFragment__Factory implements Factory<PersonalizedSessionEditorFragment> {
  /**
   * One injector is created along with the factory and reused for every fragment the factory
   * builds.
   */
  private MemberInjector<PersonalizedSessionEditorFragment> memberInjector = new PersonalizedSessionEditorFragment__MemberInjector();

  @Override public PersonalizedSessionEditorFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PersonalizedSessionEditorFragment personalizedSessionEditorFragment = new PersonalizedSessionEditorFragment();
    memberInjector.inject(personalizedSessionEditorFragment, targetScope);
    return personalizedSessionEditorFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flag methods all return false, declaring no singleton, releasable or scope annotation
   * for the fragment.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
