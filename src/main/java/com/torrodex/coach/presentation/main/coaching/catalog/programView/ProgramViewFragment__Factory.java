/*
 * Builds a ProgramViewFragment in two steps. It constructs the fragment with its no-argument
 * constructor, then injects its fields through ProgramViewFragment__MemberInjector, using the
 * caller's scope as returned by getTargetScope. Each call yields a new fragment, and no singleton
 * or scope binding is declared.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramViewFragment__Factory implements Factory<ProgramViewFragment> {
  private MemberInjector<ProgramViewFragment> memberInjector = new ProgramViewFragment__MemberInjector();

  @Override public ProgramViewFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProgramViewFragment fragment = new ProgramViewFragment();
    // Fields are set before the fragment is returned.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
