/*
 * Takes a CoachWordFragment to inject, and BaseInjectedFragment obtains it from its generated
 * component.
 */
package com.torrodex.coach.articles.advice4;

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment;

public interface FragmentInjector {
    void inject(CoachWordFragment fragment);
}
