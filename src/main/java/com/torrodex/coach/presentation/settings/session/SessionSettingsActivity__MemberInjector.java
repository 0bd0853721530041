/*
 * Fills a SessionSettingsActivity's injected fields. The BaseActivity injector runs first, and
 * viewModel is then looked up in the same scope.
 */
package com.torrodex.coach.presentation.settings.session;

import com.torrodex.coach.presentation.common.base.BaseActivity;
import com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SessionSettingsActivity__MemberInjector implements MemberInjector<SessionSettingsActivity> {

  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(SessionSettingsActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Assigning directly needs viewModel to be non-private. SessionSettingsPresenter__Factory
    // resolves the same type, so both hold one object only when the binding yields a single
    // instance.
    target.viewModel = scope.getInstance(SessionSettingsViewModel.class);
  }
}
