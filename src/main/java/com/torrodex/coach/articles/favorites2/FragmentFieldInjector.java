/*
 * Dagger members injector that sets the favoritesPresenter field of a FavoritesFragment, using a
 * presenter fetched from the provider.
 */
package com.torrodex.coach.articles.favorites2;

import com.torrodex.coach.presentation.main.favorites.FavoritesPresenter;

import com.torrodex.coach.presentation.main.favorites.FavoritesFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<FavoritesPresenter> favoritesPresenterProvider;

  public FragmentFieldInjector(Provider<FavoritesPresenter> favoritesPresenterProvider) {
    this.favoritesPresenterProvider = favoritesPresenterProvider;
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // The provider is asked again on each call, so its scope decides whether a fresh presenter is
    // created.
    injectField(instance, favoritesPresenterProvider.get());
  }

  /**
   * Static, so the field can be set directly with an existing presenter and no Provider.
   */
  public static void injectField(FavoritesFragment instance, FavoritesPresenter favoritesPresenter) {
    instance.favoritesPresenter = favoritesPresenter;
  }
}
