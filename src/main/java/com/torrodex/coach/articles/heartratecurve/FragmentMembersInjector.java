package com.torrodex.coach.articles.heartratecurve;

import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements MembersInjector<MeasureCurveFragment> {
    /**
     * Writes the presenter field directly, so the field must stay visible to this package.
     */
    public static void injectPresenter(MeasureCurveFragment measureCurveFragment, CurvePresenter curvePresenter) {
        measureCurveFragment.presenter = curvePresenter;
    }
}
