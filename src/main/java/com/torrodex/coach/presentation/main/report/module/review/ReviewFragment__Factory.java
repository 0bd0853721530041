/*
 * Builds ReviewFragment objects for Toothpick. The fragment is created with its no-argument
 * constructor, then ReviewFragment__MemberInjector fills its fields from the same scope.
 * getTargetScope returns the caller's scope unchanged, and every annotation flag reports false.
 */
package com.torrodex.coach.presentation.main.report.module.review;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReviewFragment__Factory implements Factory<ReviewFragment> {
  private MemberInjector<ReviewFragment> memberInjector = new ReviewFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public ReviewFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReviewFragment reviewFragment = new ReviewFragment();
    // Injection runs after construction, so the fragment's constructor cannot use injected fields.
    // They are set only once this call returns.
    memberInjector.inject(reviewFragment, targetScope);
    return reviewFragment;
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
