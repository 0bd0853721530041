/*
 * Sets a PersonalizedSessionHomeFragment's injected fields. The BaseFragment ones are set through
 * the base class's member injector, then viewModel is set from the same scope.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionHomeFragment__MemberInjector implements MemberInjector<PersonalizedSessionHomeFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(final PersonalizedSessionHomeFragment target, Scope scope) {
    // Base fields go first, so the inherited part is filled before the subclass's own field.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(PersonalizedSessionHomeViewModel.class);
  }
}
