/*
 * Fills the injected fields of a PersonalDataContentsFragment. The BaseFragment injector runs
 * first, then viewModel is set from the same scope.
 */
package com.torrodex.coach.presentation.common.pdContents;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PersonalDataContentsFragment__MemberInjector implements MemberInjector<PersonalDataContentsFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(PersonalDataContentsFragment target, Scope scope) {
    // Superclass fields come first, so the BaseFragment part is already injected when viewModel is
    // assigned. If a lookup in the base injector throws, viewModel is never set.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.common.pdContents.PersonalDataContentsViewModel.class);

  }
}
