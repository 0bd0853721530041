/*
 * Creates PicturePreviewFragment objects for the Toothpick dependency-injection library.
 * createInstance builds a fragment with its no-argument constructor, then passes it to the member
 * injector, which fills the injected fields from the scope. The false flags report that the
 * fragment class has no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.presentation.overlay.preview;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PicturePreviewFragment__Factory implements Factory<PicturePreviewFragment> {

  private MemberInjector<PicturePreviewFragment> memberInjector = new PicturePreviewFragment__MemberInjector();

  @Override public PicturePreviewFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PicturePreviewFragment picturePreviewFragment = new PicturePreviewFragment();
    // Injection runs after the constructor returns, so injected fields are still unset while the
    // constructor runs.
    memberInjector.inject(picturePreviewFragment, targetScope);
    return picturePreviewFragment;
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
