/*
 * Dagger members injector that sets HomeFragment's presenter14 field from a
 * StoredSessionsPresenter provider. injectMembers asks the provider for a value on each call and
 * hands it to the static injectField.
 */
package com.torrodex.coach.articles.fragment6;

import com.torrodex.coach.presentation.main.home.HomeFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A utility class to help perform field injection.
 */
public final class FragmentFieldInjector implements MembersInjector<HomeFragment> {

    private final Provider<StoredSessionsPresenter> presenterProvider;

    public FragmentFieldInjector(Provider<StoredSessionsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        injectField(instance, presenterProvider.get());
    }

    /**
     * Static so a caller that already holds a presenter can assign it without a provider.
     */
    public static void injectField(HomeFragment instance,
                                   StoredSessionsPresenter instance2) {
        instance.presenter14 = instance2;
    }

}
