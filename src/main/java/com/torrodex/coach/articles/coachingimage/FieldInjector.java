/*
 * Dagger members injector for CoachingImageFragment: injectMembers pulls a presenter from the
 * provider given at construction and passes it to the static setComponent, which writes it
 * straight into the fragment's presenter field and can also be called on its own with an explicit
 * presenter.
 */
package com.torrodex.coach.articles.coachingimage;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImagePresenter;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldInjector implements MembersInjector<CoachingImageFragment> {
    private final Provider<CoachingImagePresenter> coachingImagePresenterProvider;

    public FieldInjector(Provider<CoachingImagePresenter> coachingImagePresenterProvider) {
        this.coachingImagePresenterProvider = coachingImagePresenterProvider;
    }

    @Override
    public void injectMembers(CoachingImageFragment instance) {
        setComponent(instance, coachingImagePresenterProvider.get());
    }

    public static void setComponent(CoachingImageFragment obj, CoachingImagePresenter coachingImagePresenter) {
        obj.presenter = coachingImagePresenter;
    }
}
