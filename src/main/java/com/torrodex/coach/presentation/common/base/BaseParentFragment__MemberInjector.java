/*
 * Injects a BaseParentFragment in two steps. It first runs the BaseFragment injector for inherited
 * fields, then fills navigationManager from the same scope.
 */
package com.torrodex.coach.presentation.common.base;

import com.torrodex.coach.presentation.manager.navigation.NavigationManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Members injector for {@link BaseParentFragment}.
 */
@SuppressWarnings("ALL")
public final class BaseParentFragment__MemberInjector implements MemberInjector<BaseParentFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(BaseParentFragment target, Scope scope) {
    // Delegating first keeps the inherited crashlyticsLogger populated; removing this call would
    // leave it unset on every parent fragment.
    this.superMemberInjector.inject(target, scope);
    target.navigationManager = scope.getInstance(NavigationManager.class );
  }

}
