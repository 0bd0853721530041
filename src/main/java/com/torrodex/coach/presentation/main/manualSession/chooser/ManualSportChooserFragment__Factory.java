/*
 * Builds a ManualSportChooserFragment with its no-argument constructor and injects its fields from
 * the caller's scope through ManualSportChooserFragment__MemberInjector.
 */
package com.torrodex.coach.presentation.main.manualSession.chooser;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManualSportChooserFragment__Factory implements Factory<ManualSportChooserFragment> {
  /**
   * One member injector is created together with the factory and reused for every fragment it
   * builds.
   */
  private MemberInjector<ManualSportChooserFragment> memberInjector = new ManualSportChooserFragment__MemberInjector();

  @Override public ManualSportChooserFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ManualSportChooserFragment manualSportChooserFragment = new ManualSportChooserFragment();
    // Fields are set only after the constructor returns, so the constructor must not use viewModel
    // or base-class fields.
    memberInjector.inject(manualSportChooserFragment, targetScope);
    return manualSportChooserFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
