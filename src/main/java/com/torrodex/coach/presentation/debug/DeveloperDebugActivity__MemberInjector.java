/*
 * Fills DeveloperDebugActivity's injected fields from a Toothpick scope. It first runs
 * BaseActivity's injector for the inherited fields, then sets viewModel from the same scope.
 */
package com.torrodex.coach.presentation.debug;

import com.torrodex.coach.presentation.common.base.BaseActivity;
import com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Injector of DeveloperDebugActivity
public final class DeveloperDebugActivity__MemberInjector implements MemberInjector<DeveloperDebugActivity> {
  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(DeveloperDebugActivity target, Scope scope) {
    // Base-class fields are injected first, so the subclass field is set only after everything
    // BaseActivity receives.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(DeveloperDebugViewModel.class);
  }
}
