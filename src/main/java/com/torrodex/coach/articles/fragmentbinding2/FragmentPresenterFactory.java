package com.torrodex.coach.articles.fragmentbinding2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.coaching8.PagerPresenter;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Provider returning presenter by fragment
 * by way of factory lookup.
 */
public final class FragmentPresenterFactory implements Provider<PagerPresenter> {

    /**
     * A fragment with no presenter in PresenterLookup goes to ProviderUtils.requireNonNull rather
     * than being returned as is.
     */
    public static PagerPresenter providePresenter(final Fragment fragment) {
        return ProviderUtils.requireNonNull(PresenterLookup.INSTANCE.getPresenter(fragment));
    }
}
