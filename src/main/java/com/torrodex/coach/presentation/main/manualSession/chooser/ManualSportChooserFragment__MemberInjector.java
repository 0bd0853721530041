/*
 * Fills a ManualSportChooserFragment's fields from a scope: first the BaseFragment fields through
 * the base injector, then viewModel, which this class assigns directly and which therefore cannot
 * be private.
 */
package com.torrodex.coach.presentation.main.manualSession.chooser;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ManualSportChooserFragment__MemberInjector implements MemberInjector<ManualSportChooserFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override public void inject(ManualSportChooserFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(ManualSportChooserViewModel.class);
  }
}
