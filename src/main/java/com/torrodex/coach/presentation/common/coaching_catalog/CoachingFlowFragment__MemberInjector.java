/*
 * Injects a CoachingFlowFragment by chaining up its class hierarchy. The BaseParentFragment
 * injector runs first and sets crashlyticsLogger and navigationManager, and then viewModel
 * receives the scope's CoachingFlowViewModel.
 */
package com.torrodex.coach.presentation.common.coaching_catalog;

import com.torrodex.coach.presentation.common.base.BaseParentFragment;
import com.torrodex.coach.presentation.common.base.BaseParentFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Members injector for {@link CoachingFlowFragment}.
 */
@SuppressWarnings("ALL")
public final class CoachingFlowFragment__MemberInjector implements MemberInjector<CoachingFlowFragment> {

  /**
   * Keeping the parent injector in a field lets one instance serve every inject call.
   */
  private MemberInjector<BaseParentFragment> superMemberInjector = new BaseParentFragment__MemberInjector();

  @Override
  public void inject(CoachingFlowFragment target, Scope scope) {
    // Superclass fields are set before the subclass field, matching the order of the class
    // hierarchy.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(CoachingFlowViewModel.class );
  }

}
