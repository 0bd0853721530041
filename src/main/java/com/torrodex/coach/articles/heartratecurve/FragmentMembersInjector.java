/*
 * Sets MeasureCurveFragment's presenter field from a CurvePresenter provider. injectMembers
 * fetches a fresh value from the provider on each call and hands it to injectPresenter.
 */
package com.torrodex.coach.articles.heartratecurve;

import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<MeasureCurveFragment> {
    private final Provider<CurvePresenter> presenterProvider;

    public FragmentMembersInjector(Provider<CurvePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MeasureCurveFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }
    /**
     * Writes the field directly, so it can also be used without a provider, for example with a
     * test double.
     */
    public static void injectPresenter(MeasureCurveFragment measureCurveFragment, CurvePresenter curvePresenter) {
        measureCurveFragment.presenter = curvePresenter;
    }
}
