/*
 * Sets a ChromaFragment's viewModel from the scope's ChromaViewModel binding; no superclass
 * injector runs first.
 */
package com.torrodex.coach.presentation.common.chroma;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Members injector for {@link ChromaFragment}.
 */
@SuppressWarnings("ALL")
public final class ChromaFragment__MemberInjector implements MemberInjector<ChromaFragment> {

  @Override
  public void inject(ChromaFragment target, Scope scope) {
    target.viewModel = scope.getInstance(ChromaViewModel.class );
  }

}
