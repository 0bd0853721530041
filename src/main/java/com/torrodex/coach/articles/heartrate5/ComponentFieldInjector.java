package com.torrodex.coach.articles.heartrate5;

import com.torrodex.coach.presentation.main.report.module.heartrate.HeartRateGraphPresenter;

import dagger.MembersInjector;

public final class ComponentFieldInjector implements MembersInjector<HeartRateSumUpFragment> {
    /**
     * Writes the given presenter straight into the fragment's heartRateGraphPresenter field.
     */
    public static void setComponentManager(HeartRateSumUpFragment instance, HeartRateGraphPresenter componentManager) {
        instance.heartRateGraphPresenter = componentManager;
    }
}
