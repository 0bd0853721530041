/*
 * Supplies the PagerPresenter for a fragment by asking PresenterLookup, and Dagger's
 * checkNotNullFromProvides makes a null result fail instead of being returned.
 */
package com.torrodex.coach.articles.fragmentbinding2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.coaching8.PagerPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provider returning presenter by fragment
 * by way of factory lookup.
 */
public final class FragmentPresenterFactory implements Provider<PagerPresenter> {

    public static PagerPresenter providePresenter(final Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(PresenterLookup.INSTANCE.getPresenter(fragment));
    }
}
