package com.torrodex.coach.articles.favorites2;

/**
 * inject() casts the object from k4() to this type, so that object must implement it.
 */
public interface FragmentInjector {
    void injectFragment(FavoritesFragment fragment);
}
