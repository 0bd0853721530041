/*
 * Injects a SimpleSessionGoalsFragment in two steps. The BaseFragment fields are filled first
 * through the base injector, then viewModel is resolved from the scope as
 * SimpleSessionGoalsViewModel.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionGoals;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleSessionGoalsFragment__MemberInjector implements
    MemberInjector<SimpleSessionGoalsFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(SimpleSessionGoalsFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // Both steps use the same scope, so the base fields and the view model come from one set of
    // bindings.
    target.viewModel = scope.getInstance(SimpleSessionGoalsViewModel.class);
  }

}
