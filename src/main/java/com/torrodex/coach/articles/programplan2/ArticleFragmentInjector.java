/*
 * Injects a ProgramPlanPresenter into PlanFragment by writing it straight into the fragment's
 * planPresenter field.
 */
package com.torrodex.coach.articles.programplan2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ArticleFragmentInjector implements MembersInjector<com.torrodex.coach.articles.programplan2.PlanFragment> {
    private final Provider<com.torrodex.coach.articles.programplan2.ProgramPlanPresenter> viewModelProvider;

    public ArticleFragmentInjector(Provider<com.torrodex.coach.articles.programplan2.ProgramPlanPresenter> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(com.torrodex.coach.articles.programplan2.PlanFragment instance) {
        // A presenter is taken from the provider on every injection, so whether instances are
        // shared depends on how the provider is scoped.
        injectViewModel(instance, viewModelProvider.get());
    }
    public static void injectViewModel(com.torrodex.coach.articles.programplan2.PlanFragment instance,
                                        com.torrodex.coach.articles.programplan2.ProgramPlanPresenter viewModel) {
        // This is a direct field write, so planPresenter must be visible within this package.
        instance.planPresenter = viewModel;
    }

}
