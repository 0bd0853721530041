package com.torrodex.coach.articles.programsession;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<ProgramSessionFragment> {
    /**
     * The presenter is written straight into the fragment field, with no null check.
     */
    public static void inject(ProgramSessionFragment instance, SessionArticlesPresenter sessionArticlesPresenter) {
        instance.programSessionPresenter = sessionArticlesPresenter;
    }
}
