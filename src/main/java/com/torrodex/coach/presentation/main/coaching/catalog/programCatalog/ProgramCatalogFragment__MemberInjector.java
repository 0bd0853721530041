/*
 * Fills a ProgramCatalogFragment's fields from a scope: first the BaseFragment fields, then the
 * fragment's own view model.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programCatalog;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Injects the members of {@link
 * ProgramCatalogFragment}. */
public final class ProgramCatalogFragment__MemberInjector implements MemberInjector<ProgramCatalogFragment> {
  private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

  @Override
  public void inject(ProgramCatalogFragment target, Scope scope) {
    // Base fields are injected first, so BaseFragment's dependencies are already set when the
    // subclass field is assigned.
    this.superMemberInjector.inject(target, scope);
    // The field is written directly, so viewModel must stay visible to this package.
    target.viewModel = scope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogViewModel.class);
  }
}
