package com.torrodex.coach.articles.heartrate4;

import com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment;

import dagger.MembersInjector;

public final class SensorSettingsFragmentMembersInjector implements MembersInjector<SensorUserFragment> {

    /**
     * Writes the presenter straight into presenter18 without a null check.
     */
    public static void injectFragmentField(SensorUserFragment instance,
                                           HrSensorPresenter fragmentField) {
        instance.presenter18 = fragmentField;
    }
}
