/*
 * Dagger members injector for SumUpFragment: each injectMembers call fetches a
 * SumUpActivityPresenter from the provider and assigns it to the fragment's presenter21 field.
 */
package com.torrodex.coach.articles.sumup;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<SumUpFragment> {

    private final Provider<SumUpActivityPresenter> hostProvider;

    public FragmentMembersInjector(Provider<SumUpActivityPresenter> hostProvider) {
        this.hostProvider = hostProvider;
    }

    @Override
    public void injectMembers(SumUpFragment instance) {
        injectHost(instance, hostProvider.get());
    }

    /**
     * Static, so the assignment needs no injector instance.
     */
    public static void injectHost(SumUpFragment instance, SumUpActivityPresenter host) {
        instance.presenter21= host;
    }
}
