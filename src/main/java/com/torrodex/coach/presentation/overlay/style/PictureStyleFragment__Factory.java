/*
 * Creates PictureStyleFragment objects for the Toothpick dependency-injection library.
 * createInstance builds a fragment with its no-argument constructor, then passes it to the member
 * injector, which fills the injected fields from the scope. The false flags report that the
 * fragment class has no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.overlay.style;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PictureStyleFragment__Factory implements Factory<PictureStyleFragment> {

  private MemberInjector<PictureStyleFragment> memberInjector = new PictureStyleFragment__MemberInjector();

  @Override public PictureStyleFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PictureStyleFragment pictureStyleFragment = new PictureStyleFragment();
    // Injection runs after the constructor returns, so injected fields are still unset while the
    // constructor runs.
    memberInjector.inject(pictureStyleFragment, targetScope);
    return pictureStyleFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // The caller's scope is used unchanged, so every field lookup resolves against it.
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
