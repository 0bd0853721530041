/*
 * Builds PictureCropperFragment objects. The fragment is created with its no-argument constructor,
 * then PictureCropperFragment__MemberInjector sets its fields from the same scope. getTargetScope
 * hands back the caller's scope, and every annotation flag is false.
 */
package com.torrodex.coach.presentation.main.report.module.review.crop;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PictureCropperFragment__Factory implements Factory<PictureCropperFragment> {
  private MemberInjector<PictureCropperFragment> memberInjector = new PictureCropperFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public PictureCropperFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PictureCropperFragment pictureCropperFragment = new PictureCropperFragment();
    // Construction comes before injection, so the fragment's fields, viewModel included, stay
    // unset until this call returns.
    memberInjector.inject(pictureCropperFragment, targetScope);
    return pictureCropperFragment;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
}
