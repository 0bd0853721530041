/*
 * Injects a LandscapePresenter into a LandscapeActivity. Each injectMembers call pulls one
 * presenter from the Provider and assigns it, through the static injectPresenter, to the
 * activity's presenter field.
 */
package com.torrodex.coach.articles.injection3;

import com.torrodex.coach.presentation.landscape.LandscapePresenter;

import com.torrodex.coach.presentation.landscape.LandscapeActivity;

import javax.inject.Provider;

public final class LandscapeActivityInjector implements dagger.MembersInjector<LandscapeActivity> {

    private final Provider<LandscapePresenter> presenterProvider;

    public LandscapeActivityInjector(final Provider<LandscapePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final LandscapeActivity instance) {
        // Calls get() on each injection, so injecting twice replaces the field with whatever the
        // Provider returns next.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(final LandscapeActivity instance, final LandscapePresenter p) {
        instance.presenter = p;
    }
}
