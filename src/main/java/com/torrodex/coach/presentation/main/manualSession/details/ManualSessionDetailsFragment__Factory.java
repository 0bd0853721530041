/*
 * Creates a ManualSessionDetailsFragment for Toothpick. createInstance calls the no-argument
 * constructor, then fills the fragment's injected fields through its member injector in the same
 * scope. No flag is set, so each call returns a new fragment.
 */
package com.torrodex.coach.presentation.main.manualSession.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManualSessionDetailsFragment__Factory implements Factory<ManualSessionDetailsFragment> {
  /**
   * One injector serves every fragment this factory builds.
   */
  private MemberInjector<ManualSessionDetailsFragment> memberInjector = new ManualSessionDetailsFragment__MemberInjector();

  @Override
  public ManualSessionDetailsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ManualSessionDetailsFragment manualSessionDetailsFragment = new ManualSessionDetailsFragment();
    // Fields are filled before the fragment is returned, so the caller receives it with viewModel
    // already set.
    memberInjector.inject(manualSessionDetailsFragment, targetScope);
    return manualSessionDetailsFragment;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
