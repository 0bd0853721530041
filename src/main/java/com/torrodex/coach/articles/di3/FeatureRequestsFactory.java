package com.torrodex.coach.articles.di3;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.advice4.AdvicePresenter;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

public final class FeatureRequestsFactory implements Provider<AdvicePresenter> {
    /**
     * Static lookup of the fragment's presenter; the result passes through requireNonNull before
     * reaching callers.
     */
    public static AdvicePresenter create(Fragment fragment) {
        return ProviderUtils.requireNonNull(ArticleFragments.INSTANCE.fromFragment(fragment));
    }
}
