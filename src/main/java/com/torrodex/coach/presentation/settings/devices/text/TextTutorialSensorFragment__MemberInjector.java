/*
 * Fills a TextTutorialSensorFragment's injectable fields from a Toothpick scope, first running the
 * BaseFragment injector for inherited fields and then setting viewModel from the same scope.
 */
package com.torrodex.coach.presentation.settings.devices.text;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class TextTutorialSensorFragment__MemberInjector
    implements MemberInjector<TextTutorialSensorFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(TextTutorialSensorFragment target, Scope scope) {
    // The parent injector runs first, so inherited fields are in place before viewModel is looked
    // up.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(TextTutorialSensorViewModel.class);
  }

}
