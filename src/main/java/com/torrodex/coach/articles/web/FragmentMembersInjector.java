package com.torrodex.coach.articles.web;

import com.torrodex.coach.presentation.common.web.simple.SimpleWebPresenter;

import com.torrodex.coach.presentation.common.web.simple.SimpleWebFragment;

/**
 * Dagger members injector that sets a SimpleWebFragment's simpleWebPresenter field from a
 * provider. The static method assigns a given presenter directly, without going through the
 * provider.
 */
public final class FragmentMembersInjector implements dagger.MembersInjector<SimpleWebFragment> {

    private final javax.inject.Provider<SimpleWebPresenter> presenterProvider;

    public FragmentMembersInjector(final javax.inject.Provider<SimpleWebPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final SimpleWebFragment instance) {
        // A presenter is taken from the provider on every call, so repeated injection may assign a
        // different instance, depending on the provider's scope.
        injectFragment(instance, presenterProvider.get());
    }

    public static void injectFragment(final SimpleWebFragment fragment, final SimpleWebPresenter presenter) {
        fragment.simpleWebPresenter = presenter;
    }
}
