/*
 * Sets the injected fields of a PictureShareActivity: first the fields declared on BaseActivity,
 * through that class's injector, then the activity's own view model.
 */
package com.torrodex.coach.presentation.overlay;

import com.torrodex.coach.presentation.common.base.BaseActivity;
import com.torrodex.coach.presentation.common.base.BaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PictureShareActivity__MemberInjector implements MemberInjector<PictureShareActivity> {

  private MemberInjector<BaseActivity> superMemberInjector = new BaseActivity__MemberInjector();

  @Override
  public void inject(PictureShareActivity target, Scope scope) {
    // Base-class fields are injected first, so the parent's fields are already set before the
    // subclass field is assigned.
    superMemberInjector.inject(target, scope);
    target.viewModel = (PictureShareViewModel)scope.getInstance(PictureShareViewModel.class);
  }
}
