/*
 * Fills the presenter field of a PlanWeekFragment. injectMembers asks the stored provider for a
 * presenter on every call and hands it to the static setter, which writes the field directly.
 */
package com.torrodex.coach.articles.planning;

import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekPresenter;

import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<PlanWeekFragment> {
    private final Provider<PlanWeekPresenter> planWeekPresenterProvider;

    public FragmentMembersInjector(Provider<PlanWeekPresenter> planWeekPresenterProvider) {
        this.planWeekPresenterProvider = planWeekPresenterProvider;
    }

    @Override
    public void injectMembers(PlanWeekFragment instance) {
        injectFragmentField(instance, planWeekPresenterProvider.get());
    }

    /**
     * Can be called with a presenter already in hand, with no provider needed. The field is
     * assigned exactly as given, with no null check.
     */
    public static void injectFragmentField(PlanWeekFragment instance, PlanWeekPresenter presenter) {
        instance.presenter = presenter;
    }
}
