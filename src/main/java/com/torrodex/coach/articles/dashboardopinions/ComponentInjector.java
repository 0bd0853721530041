/*
 * Injection entry point: HiltBaseFragment casts its generated component to this type to fill a
 * DashboardOpinionsFragment.
 */
package com.torrodex.coach.articles.dashboardopinions;

import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment;

public interface ComponentInjector {
    void inject(DashboardOpinionsFragment dashboardOpinionsFragment);
}
