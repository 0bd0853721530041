/*
 * Creates PictureValuesFragment objects for the Toothpick dependency-injection library.
 * createInstance builds a fragment with its no-argument constructor, then passes it to the member
 * injector, which fills the injected fields from the scope. The false flags report that the
 * fragment class has no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.overlay.values;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PictureValuesFragment__Factory implements Factory<PictureValuesFragment> {

  private MemberInjector<PictureValuesFragment> memberInjector = new PictureValuesFragment__MemberInjector();

  @Override public PictureValuesFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PictureValuesFragment pictureValuesFragment = new PictureValuesFragment();
    // Injection runs after the constructor returns, so injected fields are still unset while the
    // constructor runs.
    memberInjector.inject(pictureValuesFragment, targetScope);
    return pictureValuesFragment;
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
