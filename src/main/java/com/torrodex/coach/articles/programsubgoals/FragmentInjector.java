/*
 * Contract the generated component is cast to in HiltFragmentBase.injectOnce to inject a
 * ProgramSubGoalsFragment.
 */
package com.torrodex.coach.articles.programsubgoals;

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment;

public interface FragmentInjector {
    void injectFragment(ProgramSubGoalsFragment fragment);
}
