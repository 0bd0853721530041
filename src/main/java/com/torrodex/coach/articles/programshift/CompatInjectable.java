package com.torrodex.coach.articles.programshift;

import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment;

/**
 * inject is called by {@link HiltFragmentCompatBase}
 **/
public interface CompatInjectable {
    /**
     * Invoked at most once per fragment, guarded by the injected flag.
     */
    void inject(ProgramShiftFragment fragment);
}
