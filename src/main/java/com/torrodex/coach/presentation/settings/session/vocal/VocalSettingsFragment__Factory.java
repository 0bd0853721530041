/*
 * Builds a VocalSettingsFragment for Toothpick. createInstance constructs the fragment with its
 * no-argument constructor, then has VocalSettingsFragment__MemberInjector inject its fields from
 * the same scope, and only then returns it.
 */
package com.torrodex.coach.presentation.settings.session.vocal;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VocalSettingsFragment__Factory implements Factory<com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment> {
  /**
   * Created once with the factory and reused for every fragment; it keeps no per-fragment data, so
   * one factory can serve any number of calls.
   */
  private MemberInjector<com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment> memberInjector =
      new com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment__MemberInjector();

  @Override public com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment fragment = new com.torrodex.coach.presentation.settings.session.vocal.VocalSettingsFragment();
    // The fragment's injected fields stay unset until this call fills them, so the object is never
    // handed out half injected.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag is false, so the library sees the fragment as unscoped: it is not pinned to a
   * particular scope, and it is not kept as a singleton or as releasable.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
