/*
 * Supplies a LiveMapFragment with its LiveMapPresenter. injectMembers takes a value from the
 * provider on each call and passes it to injectField, which assigns the fragment's
 * liveMapPresenter field.
 */
package com.torrodex.coach.articles.fragment10;

import com.torrodex.coach.presentation.dashboard.map.LiveMapPresenter;

import com.torrodex.coach.presentation.dashboard.map.LiveMapFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<LiveMapFragment> {

    private final Provider<LiveMapPresenter> liveMapPresenterProvider;

    public FragmentMembersInjector(Provider<LiveMapPresenter> liveMapPresenterProvider) {
        this.liveMapPresenterProvider = liveMapPresenterProvider;
    }

    @Override
    public void injectMembers(LiveMapFragment instance) {
        // Each call asks the provider again. Whether the same presenter is reused depends on the
        // provider's scope.
        injectField(instance, liveMapPresenterProvider.get());
    }

    public static void injectField(LiveMapFragment instance, LiveMapPresenter liveMapPresenter) {
        instance.liveMapPresenter = liveMapPresenter;
    }
}
