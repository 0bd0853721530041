package com.torrodex.coach.articles.planning;

/**
 * Injection entry point for PlanWeekFragment. injectIfNeeded casts the generated component to this
 * type.
 */
public interface FragmentComponent {
    void injectFragment(PlanWeekFragment fragment);
}
