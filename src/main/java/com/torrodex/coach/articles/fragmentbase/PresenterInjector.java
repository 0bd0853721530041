package com.torrodex.coach.articles.fragmentbase;

import com.torrodex.coach.presentation.authorization.size.height.HeightPresenter;

import dagger.MembersInjector;

public final class PresenterInjector implements MembersInjector<HeightFragment> {
  /**
   * Injects the {@code presenter} field of the given {@code instance}.
   */
  public static void injectPresenter(HeightFragment instance, HeightPresenter presenter) {
    // Direct field assignment, so any presenter already set is replaced.
    instance.presenter = presenter;
  }
}
