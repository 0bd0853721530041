/*
 * A Dagger MembersInjector that sets WarmUpSettingsFragment's presenter12 field to whatever the
 * provider returns on each injectMembers call.
 */
package com.torrodex.coach.articles.fragments3;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<WarmUpSettingsFragment> {

    private final Provider<WarmUpValuePresenter> warmUpValuePresenterProvider;

    public FragmentMembersInjector(Provider<WarmUpValuePresenter> warmUpValuePresenterProvider) {
        this.warmUpValuePresenterProvider = warmUpValuePresenterProvider;
    }

    @Override
    public void injectMembers(WarmUpSettingsFragment instance) {
        injectFragment(instance, warmUpValuePresenterProvider.get());
    }

    /**
     * Static, so a presenter already in hand can be assigned without a provider. The direct field
     * write needs the fragment's field to be visible from this package.
     */
    public static void injectFragment(WarmUpSettingsFragment instance, WarmUpValuePresenter presenter12) {
        instance.presenter12 = presenter12;
    }
}
