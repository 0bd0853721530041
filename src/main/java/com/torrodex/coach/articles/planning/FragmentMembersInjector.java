package com.torrodex.coach.articles.planning;

import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekPresenter;

import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<PlanWeekFragment> {
    /**
     * Writes the presenter field directly, so that field must stay visible within this package.
     */
    public static void injectFragmentField(PlanWeekFragment instance, PlanWeekPresenter presenter) {
        instance.presenter = presenter;
    }
}
