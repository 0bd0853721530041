package com.torrodex.coach.articles.congrats;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<CongratsFragment> {
    /**
     * Assigns the presenter directly, so the field must stay visible from this package.
     */
    public static void injectFields(CongratsFragment instance, CongratsPresenter programCongratsPresenter) {
        instance.programCongratsPresenter = programCongratsPresenter;
    }
}
