/*
 * Creates ChangeSportFragment objects for Toothpick by calling the no-argument constructor and
 * then running ChangeSportFragment__MemberInjector on the result with the same scope. The fragment
 * therefore comes back with its injected fields set. Since all annotation flags are false and
 * getTargetScope returns its input, the fragment is not scoped or kept as a singleton.
 */
package com.torrodex.coach.presentation.settings.session.sports;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChangeSportFragment__Factory implements Factory<com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment> {
  /**
   * Created with the factory and shared by every createInstance call.
   */
  private MemberInjector<com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment> memberInjector = new com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment__MemberInjector();

  @Override
  public ChangeSportFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment changeSportFragment = new com.torrodex.coach.presentation.settings.session.sports.ChangeSportFragment();
    memberInjector.inject(changeSportFragment, targetScope);
    return changeSportFragment;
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
