package com.torrodex.coach.articles.goals;

public final class UserGoalsFragmentMembersInjector
        implements dagger.MembersInjector<UserGoalsFragment> {
    /**
     * Sets the presenter field directly on the given fragment.
     */
    public static void injectPresenter(UserGoalsFragment fragment, BaseUserGoalsPresenter presenter) {
        fragment.userGoalsPresenter = presenter;
    }
}
