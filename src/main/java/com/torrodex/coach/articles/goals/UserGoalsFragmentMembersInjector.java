package com.torrodex.coach.articles.goals;

public final class UserGoalsFragmentMembersInjector
        implements com.torrodex.coach.articles.k11.a<UserGoalsFragment> {
    /**
     * Sets the presenter field directly on the given fragment.
     */
    public static void injectPresenter(UserGoalsFragment fragment, UserGoalsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
