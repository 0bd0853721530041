/*
 * Builds FollowUpFragment instances for a Toothpick scope. createInstance constructs the fragment
 * with no arguments and then runs FollowUpFragment__MemberInjector against the same scope, so the
 * fragment's fields are set before it is returned. The remaining overrides report no scope,
 * singleton or releasable annotation and do not change the scope.
 */
package com.torrodex.coach.presentation.main.report.followup;

public final class FollowUpFragment__Factory implements toothpick.Factory<com.torrodex.coach.presentation.main.report.followup.FollowUpFragment> {
  private toothpick.MemberInjector<com.torrodex.coach.presentation.main.report.followup.FollowUpFragment> memberInjector = new com.torrodex.coach.presentation.main.report.followup.FollowUpFragment__MemberInjector();

  @Override

  public com.torrodex.coach.presentation.main.report.followup.FollowUpFragment createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.main.report.followup.FollowUpFragment target = new com.torrodex.coach.presentation.main.report.followup.FollowUpFragment();
    // Injection follows construction, so code in the fragment's constructor sees viewModel still
    // unset.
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
   * The scope is returned as given, so the fragment and its injected fields come from the caller's
   * scope.
   */
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
