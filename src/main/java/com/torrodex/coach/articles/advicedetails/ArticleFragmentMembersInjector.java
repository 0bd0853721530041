package com.torrodex.coach.articles.advicedetails;

import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsPresenter;

import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment;

import dagger.MembersInjector;

public final class ArticleFragmentMembersInjector 
implements MembersInjector<AdviceDetailsFragment> {
    /**
     * Despite its name, this sets the presenter field, so that field must not be private.
     */
    public static void setUseCase(AdviceDetailsFragment obj, AdviceDetailsPresenter adviceDetailsPresenter) {
        obj.presenter = adviceDetailsPresenter;
    }
}
