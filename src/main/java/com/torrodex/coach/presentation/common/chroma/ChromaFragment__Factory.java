/*
 * Builds a ChromaFragment with its no-argument constructor, then runs
 * ChromaFragment__MemberInjector on it. Field injection, not constructor arguments, supplies its
 * viewModel.
 */
package com.torrodex.coach.presentation.common.chroma;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChromaFragment__Factory implements Factory<ChromaFragment> {
  /**
   * One injector instance is kept per factory and reused for every fragment it creates.
   */
  private MemberInjector<ChromaFragment> memberInjector = new ChromaFragment__MemberInjector();

  @Override public ChromaFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChromaFragment chromaFragment = new ChromaFragment();
    // Injection happens after construction and before return, so callers never receive a fragment
    // whose viewModel is still unset.
    memberInjector.inject(chromaFragment, targetScope);
    return chromaFragment;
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
