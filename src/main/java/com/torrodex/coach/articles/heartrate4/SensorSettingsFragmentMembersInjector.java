/*
 * Sets a SensorUserFragment's presenter18 field, fetching an HrSensorPresenter from the held
 * provider each time injectMembers runs.
 */
package com.torrodex.coach.articles.heartrate4;

import com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SensorSettingsFragmentMembersInjector implements MembersInjector<SensorUserFragment> {

    private final Provider<HrSensorPresenter> hrSensorPresenterProvider;

    public SensorSettingsFragmentMembersInjector(Provider<HrSensorPresenter> hrSensorPresenterProvider) {
        this.hrSensorPresenterProvider = hrSensorPresenterProvider;
    }

    @Override
    public void injectMembers(SensorUserFragment instance) {
        injectFragmentField(instance, hrSensorPresenterProvider.get());
    }

    /**
     * Static, so a caller can set the field from a value already at hand, without a provider. It
     * assigns presenter18 directly, which compiles only while that field is visible to this
     * package.
     */
    public static void injectFragmentField(SensorUserFragment instance,
                                           HrSensorPresenter fragmentField) {
        instance.presenter18 = fragmentField;
    }
}
