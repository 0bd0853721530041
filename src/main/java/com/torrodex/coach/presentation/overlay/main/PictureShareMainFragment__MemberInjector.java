/*
 * Sets the injected fields of a PictureShareMainFragment: first the fields declared on
 * BaseFragment, through that class's injector, then the fragment's own view model.
 */
package com.torrodex.coach.presentation.overlay.main;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PictureShareMainFragment__MemberInjector implements MemberInjector<PictureShareMainFragment> {

  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(PictureShareMainFragment target, Scope scope) {
    // Base-class fields are injected first, so the parent's fields are set before the subclass
    // view model is assigned.
    superMemberInjector.inject(target, scope);
    target.viewModel = (PictureShareMainViewModel)scope.getInstance(PictureShareMainViewModel.class);
  }
}
