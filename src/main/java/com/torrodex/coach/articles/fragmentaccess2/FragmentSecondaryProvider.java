package com.torrodex.coach.articles.fragmentaccess2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programshift.ProgramShiftPresenter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentSecondaryProvider
        implements Factory<ProgramShiftPresenter2> {
    
    /**
     * Looks up the ProgramShiftPresenter2 that ArticleFragments holds for this fragment, then
     * passes it through Preconditions.checkNotNullFromProvides.
     */
    public static ProgramShiftPresenter2 fromFragment(final Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.presenterOf(fragment));
    }
}
