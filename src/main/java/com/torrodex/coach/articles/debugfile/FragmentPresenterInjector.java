package com.torrodex.coach.articles.debugfile;

import dagger.MembersInjector;

public final class FragmentPresenterInjector implements MembersInjector<DebugFileFragment> {

  /**
   * Assigns presenter3 directly, replacing any presenter already set on the fragment.
   */
  public static void injectPresenter(DebugFileFragment instance, DebugFilePresenter presenter) {
    instance.presenter3 = presenter;
  }
}
