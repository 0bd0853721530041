/*
 * Injects a DiscoverFragment by setting its discoverListPresenter field to a presenter taken from
 * the provider.
 */
package com.torrodex.coach.articles.discoverlist;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects field dependencies to the {@link DiscoverFragment}.
 */
public final class ScreenMembersInjector
        implements MembersInjector<DiscoverFragment> {

    private final Provider<DiscoverPresenter> presenterProvider;

    public ScreenMembersInjector(Provider<DiscoverPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DiscoverFragment instance) {
        // One provider lookup per call, so each injected fragment gets whatever the provider
        // yields at that moment.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DiscoverFragment instance, DiscoverPresenter presenter) {
        // Static, so the field can be set without an injector instance.
        instance.discoverListPresenter = presenter;
    }
}
