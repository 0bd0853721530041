/*
 * Builds ProgramEndFragment instances for Toothpick. createInstance makes the fragment with its
 * no-argument constructor and passes it to ProgramEndFragment__MemberInjector, which injects its
 * fields from the scope the request arrived on.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramEndFragment__Factory implements Factory<ProgramEndFragment> {
  /**
   * A single injector is reused for every fragment built here.
   */
  private MemberInjector<ProgramEndFragment> memberInjector = new ProgramEndFragment__MemberInjector();

  @Override
  public ProgramEndFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProgramEndFragment programEndFragment = new ProgramEndFragment();
    memberInjector.inject(programEndFragment, targetScope);
    return programEndFragment;
  }

  /**
   * There is no move to another scope: injection uses the caller's scope as it is.
   */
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
