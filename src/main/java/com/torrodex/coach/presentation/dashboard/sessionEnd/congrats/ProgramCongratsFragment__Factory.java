/*
 * Builds ProgramCongratsFragment instances for Toothpick. createInstance creates the fragment with
 * its no-argument constructor, then ProgramCongratsFragment__MemberInjector fills its injected
 * fields from the requesting scope.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramCongratsFragment__Factory implements Factory<ProgramCongratsFragment> {
  /**
   * One shared injector is reused for every fragment this factory builds.
   */
  private MemberInjector<ProgramCongratsFragment> memberInjector = new ProgramCongratsFragment__MemberInjector();

  @Override
  public ProgramCongratsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProgramCongratsFragment programCongratsFragment = new ProgramCongratsFragment();
    memberInjector.inject(programCongratsFragment, targetScope);
    return programCongratsFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, so Toothpick binds the type to no particular scope and
   * keeps no single shared instance of it.
   */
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
