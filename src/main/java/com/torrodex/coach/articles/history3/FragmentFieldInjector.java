package com.torrodex.coach.articles.history3;

import com.torrodex.coach.presentation.main.report.followup.history.HistoryPresenter;

import com.torrodex.coach.presentation.main.report.followup.history.HistoryFragment;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<HistoryFragment> {
    /**
     * Assigns the field directly, so historyPresenter must stay visible to this package.
     */
    public static void setFragmentDependencies(HistoryFragment instance, HistoryPresenter historyPresenter) {
        instance.historyPresenter = historyPresenter;
    }
}
