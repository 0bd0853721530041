/*
 * Dagger members injector for HistoryFragment. injectMembers obtains a presenter from the provider
 * on each call and stores it in the fragment's historyPresenter field through the static setter.
 * That setter can also be called directly with a ready presenter.
 */
package com.torrodex.coach.articles.history3;

import com.torrodex.coach.presentation.main.report.followup.history.HistoryPresenter;

import com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFieldInjector implements MembersInjector<HistoryFragment> {
    private final Provider<HistoryPresenter> historyPresenterProvider;

    public FragmentFieldInjector(Provider<HistoryPresenter> historyPresenterProvider) {
        this.historyPresenterProvider = historyPresenterProvider;
    }

    @Override
    public void injectMembers(HistoryFragment instance) {
        setFragmentDependencies(instance, historyPresenterProvider.get());
    }
    public static void setFragmentDependencies(HistoryFragment instance, HistoryPresenter historyPresenter) {
        instance.historyPresenter = historyPresenter;
    }
}
