/*
 * Creates ProgramSettingsHomeFragment instances for Toothpick in two steps. First the fragment is
 * built with its no-argument constructor. Then its member injector fills both the BaseFragment
 * fields and the fragment's view model from the same scope.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramSettingsHomeFragment__Factory implements Factory<ProgramSettingsHomeFragment> {
  /**
   * One injector per factory, reused for every fragment this factory creates.
   */
  private MemberInjector<ProgramSettingsHomeFragment> memberInjector = new ProgramSettingsHomeFragment__MemberInjector();

  @Override
  public ProgramSettingsHomeFragment createInstance(Scope scope) {
    Scope toothpickRegistryTargetScope = getTargetScope(scope);
    ProgramSettingsHomeFragment programSettingsHomeFragment = new ProgramSettingsHomeFragment();
    // Fields are set only after construction, so the fragment's constructor cannot rely on them.
    memberInjector.inject(programSettingsHomeFragment, toothpickRegistryTargetScope);
    return programSettingsHomeFragment;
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
