/*
 * Fills a DiscoverPreviewFragment's injected fields from a Toothpick scope, running the
 * BaseFragment injector before setting viewModel.
 */
package com.torrodex.coach.presentation.settings.discover.preview;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DiscoverPreviewFragment__MemberInjector implements MemberInjector<DiscoverPreviewFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(DiscoverPreviewFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The direct assignment needs viewModel to be non-private. DiscoverPreviewPresenter__Factory
    // resolves the same type, so fragment and presenter share one object only when the scope's
    // binding yields a single instance.
    target.viewModel = scope.getInstance(DiscoverPreviewViewModel.class);
  }
}
