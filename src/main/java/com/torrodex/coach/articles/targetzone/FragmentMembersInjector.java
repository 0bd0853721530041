package com.torrodex.coach.articles.targetzone;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneFragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<TargetZoneFragment> {

    /**
     * Writes the field directly with no null check, so a null presenter is stored as given.
     */
    public static void injectMembers(
            TargetZoneFragment instance, TargetZonePresenter targetZonePresenter) {
      instance.targetZonePresenter = targetZonePresenter;
    }
}
