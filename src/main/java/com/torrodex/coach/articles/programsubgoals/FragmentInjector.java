package com.torrodex.coach.articles.programsubgoals;

/**
 * injectOnce casts the generated component to this type before injecting.
 */
public interface FragmentInjector {
    void injectFragment(ProgramSubGoalsFragment fragment);
}
