/*
 * Fills a PersonalizedSessionEditorFragment's injected fields from a Toothpick scope.
 * BaseFragment's injector runs first, and then viewModel is set to the scope's
 * PersonalizedSessionEditorViewModel.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionEditorFragment__MemberInjector implements MemberInjector<PersonalizedSessionEditorFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(PersonalizedSessionEditorFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // The field is written directly, so viewModel must remain non-private.
    target.viewModel = scope.getInstance(PersonalizedSessionEditorViewModel.class);
  }
}
