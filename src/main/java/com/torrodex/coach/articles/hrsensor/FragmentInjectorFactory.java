package com.torrodex.coach.articles.hrsensor;

import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment;

import dagger.MembersInjector;

public final class FragmentInjectorFactory implements MembersInjector<ScanningSensorFragment> {

    /**
     * Writes the field directly, so presenter must stay visible within this package.
     */
    public static void setViewModelFactory(ScanningSensorFragment instance, HeartRateSensorScanPresenter presenter) {
        instance.presenter = presenter;
    }

}
