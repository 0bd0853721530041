/*
 * Fills a PrivacyFragment's injected fields, running the BaseFragment injector first and then
 * setting viewModel from the same scope.
 */
package com.torrodex.coach.presentation.settings.privacy;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PrivacyFragment__MemberInjector implements MemberInjector<PrivacyFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(PrivacyFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // viewModel must be non-private for this assignment. PrivacyPresenter__Factory looks up the
    // same type, so both share one object only if the scope's binding returns a single instance.
    target.viewModel = scope.getInstance(PrivacyViewModel.class);
  }
}
