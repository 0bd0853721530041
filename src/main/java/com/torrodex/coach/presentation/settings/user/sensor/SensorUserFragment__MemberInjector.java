/*
 * Fills a SensorUserFragment's fields from a Toothpick Scope, running the BaseFragment injector
 * before setting the fragment's own viewModel.
 */
package com.torrodex.coach.presentation.settings.user.sensor;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SensorUserFragment__MemberInjector implements MemberInjector<SensorUserFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public void inject(SensorUserFragment target, Scope scope) {
    // Base class fields go first. viewModel is written directly, so it must stay visible from this
    // package.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = (com.torrodex.coach.presentation.settings.user.sensor.SensorUserViewModel) scope.getInstance(com.torrodex.coach.presentation.settings.user.sensor.SensorUserViewModel.class);
  }
}
