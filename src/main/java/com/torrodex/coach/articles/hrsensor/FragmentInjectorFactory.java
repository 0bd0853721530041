package com.torrodex.coach.articles.hrsensor;

import dagger.MembersInjector;

public final class FragmentInjectorFactory implements MembersInjector<ScanningSensorFragment> {

    /**
     * Writes the field directly, so presenter must stay visible within this package.
     */
    public static void setViewModelFactory(ScanningSensorFragment instance, HeartRateSensorScanPresenter presenter) {
        instance.presenter = presenter;
    }

}
