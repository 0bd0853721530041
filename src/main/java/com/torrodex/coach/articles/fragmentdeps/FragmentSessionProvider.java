package com.torrodex.coach.articles.fragmentdeps;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.daggerinternal.Factory;
import com.torrodex.coach.articles.daggerinternal.Preconditions;
import com.torrodex.coach.articles.programgoals.GoalsPresenter;

public final class FragmentSessionProvider implements Factory<GoalsPresenter> {
    /**
     * Supplies the GoalsPresenter that CoachFragmentAccessor.getCoachState returns for the
     * fragment.
     */
    public static GoalsPresenter provideSession(Fragment fragment) {
        return Preconditions.f(CoachFragmentAccessor.INSTANCE.getCoachState(fragment));
    }
}
