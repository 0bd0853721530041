/*
 * Creates a PersonalDataContentsFragment for Toothpick in two steps. First the no-argument
 * constructor runs, then the shared member injector fills the fragment's injected fields from the
 * given scope. All annotation flags are false and getTargetScope returns its argument, so each
 * call yields a new fragment.
 */
package com.torrodex.coach.presentation.common.pdContents;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PersonalDataContentsFragment__Factory implements Factory<PersonalDataContentsFragment> {

  @Override
  public PersonalDataContentsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PersonalDataContentsFragment personalDataContentsFragment = new PersonalDataContentsFragment();
    // Fields are injected only after construction, so they are still unset while the fragment's
    // constructor runs.
    memberInjector.inject(personalDataContentsFragment, targetScope);
    return personalDataContentsFragment;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * One injector is created per factory and reused for every fragment this factory builds.
   */
  private MemberInjector<PersonalDataContentsFragment> memberInjector = new PersonalDataContentsFragment__MemberInjector();

}
