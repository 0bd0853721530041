package com.torrodex.coach.articles.providers3;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.sportlist.SportsListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each call asks ArticleFragments.INSTANCE for a presenter and passes it through Preconditions.checkNotNullFromProvides.
 */
public final class FragmentViewModelProvider implements Factory<SportsListPresenter> {

    /**
     * No caching here, so every call makes a new providePresenter request.
     */
    public static SportsListPresenter getViewModel(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.providePresenter(fragment));
    }

}
