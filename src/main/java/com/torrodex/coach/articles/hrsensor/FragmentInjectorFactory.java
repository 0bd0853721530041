package com.torrodex.coach.articles.hrsensor;

import com.torrodex.coach.articles.k11.a;

public final class FragmentInjectorFactory implements a<ScanningSensorFragment> {

    /**
     * Writes the field directly, so presenter must stay visible within this package.
     */
    public static void setViewModelFactory(ScanningSensorFragment instance, HeartRateSensorScanPresenter presenter) {
        instance.presenter = presenter;
    }

}
