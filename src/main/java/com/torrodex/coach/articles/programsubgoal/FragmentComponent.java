package com.torrodex.coach.articles.programsubgoal;

/**
 * Injects the members of the SubgoalsFragment.
 */
public interface FragmentComponent {
    /**
     * Implemented by the generated component, which HiltFragment casts to before injecting.
     */
    void injectFragment(SubgoalsFragment fragment);
}
