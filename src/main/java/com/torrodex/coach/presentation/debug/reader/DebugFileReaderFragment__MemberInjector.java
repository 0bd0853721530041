/*
 * Fills a DebugFileReaderFragment's injected fields from a Toothpick scope: inherited fields are
 * set by the BaseFragment injector, then the fragment's own viewModel is looked up by class.
 */
package com.torrodex.coach.presentation.debug.reader;

import com.torrodex.coach.presentation.common.base.BaseFragment;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugFileReaderFragment__MemberInjector implements MemberInjector<com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment> {
  private MemberInjector<BaseFragment> superMemberInjector =
      new com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector();

  @Override public void inject(com.torrodex.coach.presentation.debug.reader.DebugFileReaderFragment target, Scope scope) {
    // The superclass injector runs first, so inherited fields are set before the subclass field.
    this.superMemberInjector.inject(target, scope);
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.debug.reader.DebugFileReaderViewModel.class);
  }

}
