/*
 * Creates a PictureShareActivity for Toothpick with its no-argument constructor, then fills its
 * injected fields through a member injector. Construction and field injection therefore happen in
 * one call, against one scope.
 */
package com.torrodex.coach.presentation.overlay;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PictureShareActivity__Factory implements Factory<PictureShareActivity> {

  /**
   * One injector is held per factory and reused for every activity this factory creates.
   */
  private MemberInjector<PictureShareActivity> memberInjector = new PictureShareActivity__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public PictureShareActivity createInstance(Scope scope) {
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    PictureShareActivity pictureShareActivity = new com.torrodex.coach.presentation.overlay.PictureShareActivity();
    // Injection has to follow construction. The fields are set from the same scope used for the
    // lookup, so a returned activity already has its view model.
    memberInjector.inject(pictureShareActivity, scopeWithoutAnnotations);
    return pictureShareActivity;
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
