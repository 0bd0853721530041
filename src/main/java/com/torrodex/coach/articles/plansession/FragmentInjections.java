/*
 * Injects the presenter field of a PlanSessionFragment. injectMembers takes a value from the
 * provider on every call and stores it through the static injectField. Callers that already hold a
 * presenter can set it with injectField directly.
 */
package com.torrodex.coach.articles.plansession;

import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentInjections implements MembersInjector<PlanSessionFragment> {

    private final Provider<ReplanSessionPresenter> planSessionPresenterProvider;

    public FragmentInjections(Provider<ReplanSessionPresenter> planSessionPresenterProvider) {
        this.planSessionPresenterProvider = planSessionPresenterProvider;
    }

    @Override
    public void injectMembers(PlanSessionFragment instance) {
        // The provider's scope decides whether two fragments receive the same presenter instance.
        injectField(instance, planSessionPresenterProvider.get());
    }

    public static void injectField(PlanSessionFragment instance, ReplanSessionPresenter planSessionPresenter) {
        instance.planSessionPresenter = planSessionPresenter;
    }
}
