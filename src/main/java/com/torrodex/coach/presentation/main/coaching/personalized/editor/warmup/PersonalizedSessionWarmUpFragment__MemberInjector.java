/*
 * Fills a PersonalizedSessionWarmUpFragment's injectable fields. Those declared on BaseFragment go
 * first, through the base class's own member injector, and then the fragment's viewModel field is
 * set from the same scope.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionWarmUpFragment__MemberInjector implements MemberInjector<PersonalizedSessionWarmUpFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(final PersonalizedSessionWarmUpFragment target, Scope scope) {
    // Base-class fields are injected first, so the subclass step only has to add viewModel.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(PersonalizedSessionWarmUpViewModel.class);
  }
}
