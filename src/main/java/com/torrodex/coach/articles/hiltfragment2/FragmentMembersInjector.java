/*
 * Dagger members injector that assigns a SportSelectionFragment's presenter from a provider during
 * the fragment's first attach.
 */
package com.torrodex.coach.articles.hiltfragment2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<SportSelectionFragment> {
    private final Provider<SimpleSessionPresenter> presenterProvider;

    public FragmentMembersInjector(Provider<SimpleSessionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SportSelectionFragment instance) {
        // Each injection pulls a value from the provider again; scoping decides whether instances
        // are shared.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static so generated component code can set the field without building an injector instance.
     */
    public static void injectPresenter(SportSelectionFragment sportSelectionFragment, SimpleSessionPresenter simpleSessionPresenter) {
        sportSelectionFragment.presenter = simpleSessionPresenter;
    }
}
