package com.torrodex.coach.articles.coachingimage;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImagePresenter;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment;

import dagger.MembersInjector;

public final class FieldInjector implements MembersInjector<CoachingImageFragment> {
    /**
     * Writes the presenter field directly. The class has no instance members.
     */
    public static void setComponent(CoachingImageFragment obj, CoachingImagePresenter coachingImagePresenter) {
        obj.presenter = coachingImagePresenter;
    }
}
