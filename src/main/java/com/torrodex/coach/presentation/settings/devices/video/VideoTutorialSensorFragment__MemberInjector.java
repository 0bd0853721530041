/*
 * Fills a VideoTutorialSensorFragment's injectable fields from a Toothpick scope, first running
 * the BaseFragment injector for inherited fields and then setting viewModel from the same scope.
 */
package com.torrodex.coach.presentation.settings.devices.video;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class VideoTutorialSensorFragment__MemberInjector
    implements MemberInjector<VideoTutorialSensorFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(VideoTutorialSensorFragment target, Scope scope) {
    // The parent injector runs first, so inherited fields exist before viewModel is resolved.
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(VideoTutorialSensorViewModel.class);
  }

}
