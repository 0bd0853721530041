/*
 * Dagger members injector for DeveloperDebugActivity: injectMembers takes one TitlePresenter from
 * the provider per call, and setPresenter assigns it to the activity's presenter field, replacing
 * any earlier value.
 */
package com.torrodex.coach.articles.debug;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.presentation.debug.DeveloperDebugActivity;

public final class DeveloperDebugActivityMembersInjector 
implements MembersInjector<DeveloperDebugActivity> {
    private final Provider<TitlePresenter> titlePresenterProvider;

    public DeveloperDebugActivityMembersInjector(Provider<TitlePresenter> titlePresenterProvider) {
        this.titlePresenterProvider = titlePresenterProvider;
    }

    @Override
    public void injectMembers(DeveloperDebugActivity instance) {
        setPresenter(instance, titlePresenterProvider.get());
    }

    public static void setPresenter(DeveloperDebugActivity obj, TitlePresenter titlePresenter) {
        obj.presenter = titlePresenter;
    }
}
