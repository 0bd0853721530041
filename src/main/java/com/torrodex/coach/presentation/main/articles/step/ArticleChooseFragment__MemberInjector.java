/*
 * Fills an ArticleChooseFragment's injected fields from a Toothpick scope. The inherited
 * BaseFragment fields are set first through their own injector, then viewModel receives an
 * ArticleChooseViewModel.
 */
package com.torrodex.coach.presentation.main.articles.step;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ArticleChooseFragment__MemberInjector implements MemberInjector<ArticleChooseFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(ArticleChooseFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // viewModel is assigned directly, so it must not be private in ArticleChooseFragment.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.articles.step.ArticleChooseViewModel.class);
  }
}
