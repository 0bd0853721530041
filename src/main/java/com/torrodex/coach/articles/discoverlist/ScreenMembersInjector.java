package com.torrodex.coach.articles.discoverlist;

import dagger.MembersInjector;

/**
 * Injects field dependencies to the {@link DiscoverFragment}.
 */
public final class ScreenMembersInjector
        implements MembersInjector<DiscoverFragment> {

    public static void injectPresenter(DiscoverFragment instance, DiscoverPresenter presenter) {
        // This is a plain field write, with no check for null or for a value already set.
        instance.discoverListPresenter = presenter;
    }
}
