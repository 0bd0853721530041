package com.torrodex.coach.articles.programlist;

import dagger.MembersInjector;

/**
 * Assigns the presenter field directly, so that field must stay non-private.
 */
public final class FragmentMembersInjector implements MembersInjector<ProgramsHomeFragment> {
    public static void injectPresenter(ProgramsHomeFragment instance, CoachingSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
