/*
 * Dagger members injector that sets the presenter field of an AdviceListFragment. injectMembers
 * asks the provider for one presenter on each call and passes it to the static setter.
 */
package com.torrodex.coach.articles.advicelist;

import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListPresenter;

import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<AdviceListFragment> {

    private final Provider<AdviceListPresenter> presenterProvider;

    public FragmentMembersInjector(Provider<AdviceListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AdviceListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static so a caller that already holds a presenter can set presenter31 directly, without
     * going through a provider.
     */
    public static void injectPresenter(AdviceListFragment instance, AdviceListPresenter presenter) {
        instance.presenter31 = presenter;
    }
}
