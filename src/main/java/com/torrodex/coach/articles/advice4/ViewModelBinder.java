package com.torrodex.coach.articles.advice4;

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordPresenter;

import com.torrodex.coach.presentation.dashboard.sessionEnd.advice.CoachWordFragment;

import dagger.MembersInjector;

public final class ViewModelBinder implements MembersInjector<CoachWordFragment> {
    /**
     * Assigns the field directly, so presenter28 must stay visible to this package.
     */
    public static void bindValue(CoachWordFragment t, CoachWordPresenter value) {
        t.presenter28 = value;
    }
}
