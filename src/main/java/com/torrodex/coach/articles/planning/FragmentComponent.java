/*
 * Declares the injection entry point that fills a PlanWeekFragment's members.
 */
package com.torrodex.coach.articles.planning;

import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment;

public interface FragmentComponent {
    void injectFragment(PlanWeekFragment fragment);
}
