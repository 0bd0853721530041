/*
 * Fills a ProgramSettingsHomeFragment's injected fields from a scope, doing the BaseFragment
 * fields before the fragment's own view model.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programsHome;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramSettingsHomeFragment__MemberInjector implements MemberInjector<ProgramSettingsHomeFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override 
  public void inject(ProgramSettingsHomeFragment target, Scope scope) {
    superMemberInjector.inject(target, scope);
    // The presenter factory requests this same view-model type, so fragment and presenter share
    // one object when the scope binds a single instance.
    target.viewModel = scope.getInstance(ProgramSettingsHomeViewModel.class);
  }
}
