/*
 * Dagger members injector for AdviceDetailsFragment: each injectMembers call takes one
 * AdviceDetailsPresenter from the provider given at construction and hands it to setUseCase, which
 * assigns it to the fragment's presenter field.
 */
package com.torrodex.coach.articles.advicedetails;

import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsPresenter;

import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ArticleFragmentMembersInjector 
implements MembersInjector<AdviceDetailsFragment> {
    private final Provider<AdviceDetailsPresenter> adviceDetailsPresenterProvider;

    public ArticleFragmentMembersInjector(Provider<AdviceDetailsPresenter> adviceDetailsPresenterProvider) {
        this.adviceDetailsPresenterProvider = adviceDetailsPresenterProvider;
    }

    @Override
    public void injectMembers(AdviceDetailsFragment instance) {
        setUseCase(instance, adviceDetailsPresenterProvider.get());
    }

    /**
     * Static, so it can be called without an injector instance; it overwrites whatever presenter
     * the fragment already holds.
     */
    public static void setUseCase(AdviceDetailsFragment obj, AdviceDetailsPresenter adviceDetailsPresenter) {
        obj.presenter = adviceDetailsPresenter;
    }
}
