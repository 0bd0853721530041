package com.torrodex.coach.articles.programplan2;

import dagger.MembersInjector;

public final class ArticleFragmentInjector implements MembersInjector<com.torrodex.coach.articles.programplan2.PlanFragment> {
    /**
     * Assigns the field directly, so planPresenter in PlanFragment must not be private.
     */
    public static void injectViewModel(com.torrodex.coach.articles.programplan2.PlanFragment instance,
                                        com.torrodex.coach.articles.programplan2.ProgramPlanPresenter viewModel) {
        instance.planPresenter = viewModel;
    }

}
