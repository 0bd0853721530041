package com.torrodex.coach.articles.weight4;

import com.torrodex.coach.presentation.authorization.size.weight.WeightPresenter;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<WeightFragment> {

    /**
     * Writes the presenter field directly, replacing any value already set.
     */
    public static void injectPresenter(
            WeightFragment instance,
            WeightPresenter participantPresenter) {
        instance.weightPresenter = participantPresenter;
    }
}
