/*
 * The injection entry point to which BaseHiltFragment casts its generated component to fill a
 * PlanFragment.
 */
package com.torrodex.coach.articles.programplan2;

public interface FragmentComponent {

    void injectFragment(PlanFragment fragment);
}
