/*
 * Single-method contract for injecting a TargetZoneFragment's members.
 */
package com.torrodex.coach.articles.targetzone;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment;

public interface FragmentInjector {
    void inject(TargetZoneFragment fragment);
}
