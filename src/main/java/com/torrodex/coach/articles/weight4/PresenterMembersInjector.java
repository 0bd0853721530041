package com.torrodex.coach.articles.weight4;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<WeightFragment> {

    /**
     * Writes the presenter field directly, replacing any value already set.
     */
    public static void injectPresenter(
            WeightFragment instance,
            OnboardingWeightPresenter participantPresenter) {
        instance.weightPresenter = participantPresenter;
    }
}
