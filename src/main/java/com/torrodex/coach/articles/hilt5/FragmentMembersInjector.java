/*
 * Supplies a HomeViewLogFragment with its presenter. injectMembers pulls a value from the provider
 * and hands it to the static injectComponent, which writes the fragment's field directly.
 */
package com.torrodex.coach.articles.hilt5;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<HomeViewLogFragment> {

    private final Provider<HomeViewLogPresenter> presenter33Provider;

    public FragmentMembersInjector(Provider<HomeViewLogPresenter> presenter33Provider) {
        this.presenter33Provider = presenter33Provider;
    }

    @Override
    public void injectMembers(HomeViewLogFragment instance) {
        // The provider is queried on every call, so each injection asks it again for a presenter.
        injectComponent(instance, presenter33Provider.get());
    }

    /**
     * Sets the presenter on the given fragment.
     *
     * @param instance the fragment receiving the presenter
     */
    public static void injectComponent(HomeViewLogFragment instance, HomeViewLogPresenter presenter33) {
        instance.presenter33 = presenter33;
    }
}
