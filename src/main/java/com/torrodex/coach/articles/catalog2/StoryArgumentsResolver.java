/*
 * Supplies a CatalogViewModel for injection by reading it from a fragment through
 * ArticleFragments.
 */
package com.torrodex.coach.articles.catalog2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.fragment12.CatalogViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StoryArgumentsResolver implements Provider<CatalogViewModel> {
    private final Provider<Fragment> fragmentProvider;

    public StoryArgumentsResolver(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public CatalogViewModel get() {
        // The fragment is taken from its provider on each get call, not cached here.
        return resolveArguments(fragmentProvider.get());
    }

    public static CatalogViewModel resolveArguments(Fragment fragment) {
        // A null lookup becomes a NullPointerException through Dagger's check, so callers never
        // receive null.
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.getCatalogViewModel(fragment));
    }
}
