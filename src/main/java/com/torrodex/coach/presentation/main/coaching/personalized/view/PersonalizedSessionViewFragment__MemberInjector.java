package com.torrodex.coach.presentation.main.coaching.personalized.view;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets a PersonalizedSessionViewFragment's injected fields. The BaseFragment ones are set through
 * the base class's member injector, then viewModel is set from the same scope.
 */
public final class PersonalizedSessionViewFragment__MemberInjector implements MemberInjector<PersonalizedSessionViewFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(final PersonalizedSessionViewFragment target, Scope scope) {
    // Base fields go first, so the inherited part is filled before the subclass's own field.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(PersonalizedSessionViewModel.class);
  }
}
