package com.torrodex.coach.articles.repetition;

import dagger.MembersInjector;

/**
 * Assigns the presenter field directly, so that field must stay non-private.
 */
public final class ScreenMembersInjector implements MembersInjector<PersonalizedRepetitionFragment> {
    public static void injectDependency(PersonalizedRepetitionFragment instance, RepetitionPresenter presenter) {
        instance.presenter = presenter;
    }
}
