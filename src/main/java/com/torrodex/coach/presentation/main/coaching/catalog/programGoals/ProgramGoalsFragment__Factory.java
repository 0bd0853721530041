/*
 * Creates a ProgramGoalsFragment with its no-argument constructor, then injects its fields through
 * ProgramGoalsFragment__MemberInjector from the caller's scope. All annotation flags are false, so
 * no scope keeps the fragment.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramGoalsFragment__Factory implements Factory<ProgramGoalsFragment> {
  /**
   * This single injector is reused for every fragment the factory creates.
   */
  private MemberInjector<ProgramGoalsFragment> memberInjector = new ProgramGoalsFragment__MemberInjector();

  @Override
  public ProgramGoalsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProgramGoalsFragment programGoalsFragment = new ProgramGoalsFragment();
    // Fields are filled before the fragment is returned, so its viewModel is set by the time a
    // caller gets it.
    memberInjector.inject(programGoalsFragment, targetScope);
    return programGoalsFragment;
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
}
