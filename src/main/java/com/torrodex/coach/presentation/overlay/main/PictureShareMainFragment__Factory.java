/*
 * Creates a PictureShareMainFragment for Toothpick with its no-argument constructor, then fills
 * its injected fields through a member injector. Construction and field injection happen together,
 * against the scope passed in.
 */
package com.torrodex.coach.presentation.overlay.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PictureShareMainFragment__Factory implements Factory<PictureShareMainFragment> {

  /**
   * One member injector is kept per factory and reused for every fragment this factory builds.
   */
  private MemberInjector<PictureShareMainFragment> memberInjector = new PictureShareMainFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public PictureShareMainFragment createInstance(Scope scope) {
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    PictureShareMainFragment pictureShareMainFragment = new com.torrodex.coach.presentation.overlay.main.PictureShareMainFragment();
    // Injection runs after construction, so the returned fragment already has its view model set
    // from this scope.
    memberInjector.inject(pictureShareMainFragment, scopeWithoutAnnotations);
    return pictureShareMainFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

}
