package com.torrodex.coach.articles.fragmentprovider;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;
import com.torrodex.coach.articles.sportselection.SportSelectionPresenter;

/**
 * Provides the presenter resolved from the given fragment.
 */
public final class FragmentProvider implements Provider<SportSelectionPresenter> {

    /**
     * The result is whatever ProviderUtils returns for the fragment-level lookup of this fragment.
     */
    public static SportSelectionPresenter forFragment(Fragment fragment) {
        return ProviderUtils.provide(ArticleFragments.INSTANCE.resolve(fragment));
    }
}
