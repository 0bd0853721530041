package com.torrodex.coach.articles.advice4;

/**
 * Implemented by the generated component; BaseInjectedFragment calls inject at most once per
 * fragment instance.
 */
public interface FragmentInjector {
    void inject(CoachWordFragment fragment);
}
