/*
 * Dagger provision helper that resolves a fragment's GoalsPresenter through CoachFragmentAccessor;
 * null results throw NullPointerException instead of being injected, so consumers can rely on a
 * non-null presenter.
 */
package com.torrodex.coach.articles.fragmentdeps;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.programgoals.GoalsPresenter;

public final class FragmentSessionProvider implements Factory<GoalsPresenter> {
    /**
     * Supplies the GoalsPresenter that CoachFragmentAccessor.coachState returns for the
     * fragment.
     */
    public static GoalsPresenter provideSession(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(CoachFragmentAccessor.INSTANCE.coachState(fragment));
    }
}
