/*
 * Component-side hook that injects dependencies into a DashboardMainFragment.
 */
package com.torrodex.coach.articles.dashboard3;

import com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment;

public interface FragmentInjectionTarget {
    void injectFragment(DashboardMainFragment fragment);
}
