/*
 * Builds OpinionsFragment instances for a Toothpick scope. createInstance calls the no-argument
 * constructor and then hands the new fragment to OpinionsFragment__MemberInjector, which fills its
 * fields from the same scope. The other overrides report no scope, singleton or releasable
 * annotation, and they pass the caller's scope through unchanged.
 */
package com.torrodex.coach.presentation.main.opinions.details;

public final class OpinionsFragment__Factory implements toothpick.Factory<com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment> {
  private toothpick.MemberInjector<com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment> memberInjector = new com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment__MemberInjector();

  @Override

  public com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment target = new com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment();
    // Fields are assigned only after construction, so nothing in the fragment's constructor can
    // use viewModel or schedulers.
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returning the argument keeps construction and injection in the scope the caller passed.
   */
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
