package com.torrodex.coach.articles.favorites2;

import com.torrodex.coach.presentation.main.favorites.FavoritesPresenter;

import com.torrodex.coach.presentation.main.favorites.FavoritesFragment;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<FavoritesFragment> {
  /**
   * Writes the presenter straight into the field, so that field must stay visible in this package.
   */
  public static void injectField(FavoritesFragment instance, FavoritesPresenter favoritesPresenter) {
    instance.favoritesPresenter = favoritesPresenter;
  }
}
