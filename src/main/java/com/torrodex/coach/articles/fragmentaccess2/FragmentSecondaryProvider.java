package com.torrodex.coach.articles.fragmentaccess2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programshift.ProgramShiftPresenter2;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentSecondaryProvider
        implements b<ProgramShiftPresenter2> {
    
    /**
     * Looks up the ProgramShiftPresenter2 that ArticleFragments holds for this fragment, then
     * passes it through d.f.
     */
    public static ProgramShiftPresenter2 fromFragment(final Fragment fragment) {
        return d.f(ArticleFragments.INSTANCE.presenterOf(fragment));
    }
}
