/*
 * Contract through which a component injects dependencies into a FavoritesFragment.
 */
package com.torrodex.coach.articles.favorites2;

import com.torrodex.coach.presentation.main.favorites.FavoritesFragment;

public interface FragmentInjector {
    void injectFragment(FavoritesFragment fragment);
}
