package com.torrodex.coach.articles.blindprogress;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<BlindProgressFragment> {

    /**
     * Writes the field directly. No null check is made on either argument.
     */
    public static void injectPresenter(final BlindProgressFragment instance, final OnboardingPresenter presenter) {
        instance.presenter = presenter;
    }
}
