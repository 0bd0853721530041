/*
 * Dagger members injector for SessionCatalogFragment: injectMembers pulls a presenter from the
 * provider and hands it to the static injectPresenter, which writes it into the fragment's
 * sessionCatalogPresenter field.
 */
package com.torrodex.coach.articles.screen;

import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogPresenter;

import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected members of {@link SessionCatalogFragment}.
 */
public final class ScreenFragmentMembersInjector implements MembersInjector<SessionCatalogFragment> {

    private final Provider<SessionCatalogPresenter> presenterProvider;

    public ScreenFragmentMembersInjector(Provider<SessionCatalogPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SessionCatalogFragment instance) {
        // get() is called on every injection, so whether the same presenter is reused depends on
        // how the provider's binding is scoped.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Inject presenter dependency.
     *
     * @param instance Fragment to perform injections.
     * @param object presenter to set.
     */
    public static void injectPresenter(SessionCatalogFragment instance, SessionCatalogPresenter object) {
        // Overwrites any presenter already assigned; the field must not be private for this direct
        // assignment to compile.
        instance.sessionCatalogPresenter = object;
    }
}
