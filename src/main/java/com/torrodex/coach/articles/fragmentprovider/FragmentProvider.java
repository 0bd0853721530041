/*
 * Resolves the sport selection presenter for a fragment through the shared ArticleFragments
 * instance; Dagger's Preconditions.provide throws rather than return a null result.
 */
package com.torrodex.coach.articles.fragmentprovider;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.sportselection.SportSelectionPresenter;

/**
 * Provides the presenter resolved from the given fragment.
 */
public final class FragmentProvider implements Provider<SportSelectionPresenter> {

    public static SportSelectionPresenter forFragment(Fragment fragment) {
        return Preconditions.provide(ArticleFragments.INSTANCE.resolve(fragment));
    }
}
