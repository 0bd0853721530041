/*
 * Factory-style accessor that takes the SportSelectionPresenter for a fragment from
 * FragmentResolver.requireHost and throws if that gives null.
 */
package com.torrodex.coach.articles.providers;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.favoritesports.SportSelectionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleFragmentProvider implements Factory<SportSelectionPresenter> {

    public static SportSelectionPresenter get(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(FragmentResolver.INSTANCE.requireHost(fragment));
    }
}
