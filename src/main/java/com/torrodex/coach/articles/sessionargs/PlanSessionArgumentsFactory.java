package com.torrodex.coach.articles.sessionargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionArguments;

public final class PlanSessionArgumentsFactory implements Provider<PlanSessionArguments> {

    /**
     * Reads the plan session arguments the shared accessor holds for this fragment and resolves
     * them to a value.
     */
    public static PlanSessionArguments fromFragment(Fragment fragment) {
        return ProviderUtils.resolve(PlanSessionFragmentAccessor.INSTANCE.getPlanSessionArguments(fragment));
    }
}
