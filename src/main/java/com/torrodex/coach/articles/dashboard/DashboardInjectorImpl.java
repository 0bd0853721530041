/*
 * Fills a DashboardActivity's presenter and session-state fields when the dependency framework
 * calls injectMembers. Each value comes from its provider and is written directly into the
 * activity field by a static setter, and those setters can also be called on their own.
 */
package com.torrodex.coach.articles.dashboard;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.articles.dashboard11.SessionStateHolder;
import com.torrodex.coach.presentation.dashboard.DashboardActivity;

public final class DashboardInjectorImpl implements MembersInjector<DashboardActivity> {
    private final Provider<ArticlePresenter> articlePresenterProvider;

    private final Provider<SessionStateHolder> sessionStateHolderProvider;

    public DashboardInjectorImpl(Provider<ArticlePresenter> articlePresenterProvider,
            Provider<SessionStateHolder> sessionStateHolderProvider) {
        this.articlePresenterProvider = articlePresenterProvider;
        this.sessionStateHolderProvider = sessionStateHolderProvider;
    }

    @Override
    public void injectMembers(DashboardActivity instance) {
        // A fresh get on each provider happens for every injection, so whether the activity
        // receives a shared or new object is up to the provider.
        injectNavigator(instance, articlePresenterProvider.get());
        injectSettings(instance, sessionStateHolderProvider.get());
    }

    /**
     * Plain field assignment with no null check, so a null value is stored as is.
     */
    public static void injectNavigator(DashboardActivity target, ArticlePresenter value) {
        target.articlePresenter = value;
    }

    public static void injectSettings(DashboardActivity target, SessionStateHolder value) {
        target.sessionStateHolder = value;
    }
}
