/*
 * Supplies the primary ProgramPlanPresenter2 for injection, read from a fragment through
 * ArticleFragments.
 */
package com.torrodex.coach.articles.drafts;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programplan2.ProgramPlanPresenter2;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DraftArgumentsResolver implements Provider<ProgramPlanPresenter2> {
    private final Provider<Fragment> fragmentProvider;

    public DraftArgumentsResolver(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ProgramPlanPresenter2 get() {
        // Each get call reads the fragment from its provider at that moment and resolves against
        // it.
        return resolveArguments(fragmentProvider.get());
    }

    public static ProgramPlanPresenter2 resolveArguments(Fragment fragment) {
        // A null result from ArticleFragments becomes a NullPointerException through Dagger's
        // check, never a null presenter.
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.getPrimaryPresenter(fragment));
    }
}
