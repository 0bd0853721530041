package com.torrodex.coach.articles.injection3;

import com.torrodex.coach.presentation.landscape.LandscapePresenter;

import com.torrodex.coach.presentation.landscape.LandscapeActivity;

public final class LandscapeActivityInjector implements dagger.MembersInjector<LandscapeActivity> {

    /**
     * Assigns the presenter field directly; the caller supplies the presenter instance.
     */
    public static void injectPresenter(final LandscapeActivity instance, final LandscapePresenter p) {
        instance.presenter = p;
    }
}
