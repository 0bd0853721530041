package com.torrodex.coach.articles.providers3;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.sportlist.SportsListPresenter;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

/**
 * Each call asks ArticleFragments.INSTANCE for a presenter and passes it through d.f.
 */
public final class FragmentViewModelProvider implements b<SportsListPresenter> {

    /**
     * No caching here, so every call makes a new providePresenter request.
     */
    public static SportsListPresenter getViewModel(Fragment fragment) {
        return d.f(ArticleFragments.INSTANCE.providePresenter(fragment));
    }

}
