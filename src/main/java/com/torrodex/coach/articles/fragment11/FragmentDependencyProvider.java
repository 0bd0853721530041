/*
 * Dagger provider for the SportType of the current Fragment, taken from
 * ArticleFragments.INSTANCE.provideSportType. Each get resolves the fragment again, and a null
 * result fails at once through Preconditions.checkNotNull.
 */
package com.torrodex.coach.articles.fragment11;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.availability.SportType;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentDependencyProvider implements Provider<SportType> {
    private final Provider<Fragment> fragmentProvider;

    public FragmentDependencyProvider(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public SportType get() {
        return provide(fragmentProvider.get());
    }

    public static SportType provide(Fragment fragment) {
        return Preconditions.checkNotNull(ArticleFragments.INSTANCE.provideSportType(fragment));
    }
}
