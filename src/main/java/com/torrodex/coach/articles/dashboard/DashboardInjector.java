/*
 * Declares the single hook that fills a DashboardActivity's dependencies.
 */
package com.torrodex.coach.articles.dashboard;

import com.torrodex.coach.presentation.dashboard.DashboardActivity;

public interface DashboardInjector {
    void inject(DashboardActivity activity);
}
