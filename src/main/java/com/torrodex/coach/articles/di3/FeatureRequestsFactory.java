/*
 * Supplies an AdvicePresenter through the javax.inject Provider interface. get pulls a Fragment
 * from the wrapped provider and hands it to create, which builds the presenter from that fragment
 * with ArticleFragments and throws if the result is null.
 */
package com.torrodex.coach.articles.di3;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.advice4.AdvicePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FeatureRequestsFactory implements Provider<AdvicePresenter> {
    private final Provider<Fragment> fragmentProvider;

    public FeatureRequestsFactory(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public AdvicePresenter get() {
        return create(fragmentProvider.get());
    }

    public static AdvicePresenter create(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.fromFragment(fragment));
    }
}
