/*
 * Fills the presenter field of a HeightFragment. injectMembers takes one presenter from the
 * provider per call and passes it to the static injectPresenter, which assigns the field directly.
 */
package com.torrodex.coach.articles.fragmentbase;

import com.torrodex.coach.presentation.authorization.size.height.HeightPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterInjector implements MembersInjector<HeightFragment> {
  private final Provider<HeightPresenter> heightPresenterProvider;

  public PresenterInjector(Provider<HeightPresenter> heightPresenterProvider) {
    this.heightPresenterProvider = heightPresenterProvider;
  }

  @Override
  public void injectMembers(HeightFragment instance) {
    // Asks the provider again on every call, so whether presenters are shared depends on the
    // provider.
    injectPresenter(instance, heightPresenterProvider.get());
  }

  /**
   * Injects the {@code presenter} field of the given {@code instance}.
   */
  public static void injectPresenter(HeightFragment instance, HeightPresenter presenter) {
    instance.presenter = presenter;
  }
}
