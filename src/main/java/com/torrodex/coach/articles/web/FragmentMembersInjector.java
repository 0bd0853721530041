package com.torrodex.coach.articles.web;

public final class FragmentMembersInjector implements com.torrodex.coach.articles.k11.a<SimpleWebFragment> {

    public static void injectFragment(final SimpleWebFragment fragment, final SimpleWebPresenter presenter) {
        // Assigns the presenter directly, with no null check.
        fragment.simpleWebPresenter = presenter;
    }
}
