package com.torrodex.coach.articles.fragment10;

import com.torrodex.coach.presentation.dashboard.map.LiveMapPresenter;

import com.torrodex.coach.presentation.dashboard.map.LiveMapFragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<LiveMapFragment> {

    /**
     * Assigns the presenter field directly, with no null check on either argument.
     */
    public static void injectField(LiveMapFragment instance, LiveMapPresenter liveMapPresenter) {
        instance.liveMapPresenter = liveMapPresenter;
    }
}
