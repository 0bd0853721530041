package com.torrodex.coach.articles.plansession;

import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment;

import dagger.MembersInjector;

public final class FragmentInjections implements MembersInjector<PlanSessionFragment> {

    /**
     * Writes the field directly, so planSessionPresenter must not be private.
     */
    public static void injectField(PlanSessionFragment instance, ReplanSessionPresenter planSessionPresenter) {
        instance.planSessionPresenter = planSessionPresenter;
    }
}
