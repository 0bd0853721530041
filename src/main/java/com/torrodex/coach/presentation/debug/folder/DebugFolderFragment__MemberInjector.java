/*
 * Fills a DebugFolderFragment's injected fields from a Toothpick scope: the BaseFragment injector
 * runs first for inherited fields, and then the fragment's own viewModel is looked up by class.
 */
package com.torrodex.coach.presentation.debug.folder;

import com.torrodex.coach.presentation.common.base.BaseFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugFolderFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.debug.folder.DebugFolderFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector();

  @Override public void inject(com.torrodex.coach.presentation.debug.folder.DebugFolderFragment target, Scope scope) {
    // Inherited fields are set first, so the base part is filled before the subclass's field.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.debug.folder.DebugFolderViewModel.class);
  }

}
