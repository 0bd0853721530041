package com.torrodex.coach.articles.heartrate4;

import dagger.MembersInjector;

public final class SensorSettingsFragmentMembersInjector implements MembersInjector<SensorSettingsFragment> {

    /**
     * Writes the presenter straight into presenter18 without a null check.
     */
    public static void injectFragmentField(SensorSettingsFragment instance,
                                           HrSensorPresenter fragmentField) {
        instance.presenter18 = fragmentField;
    }
}
