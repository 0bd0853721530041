package com.torrodex.coach.articles.advicedetails;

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
