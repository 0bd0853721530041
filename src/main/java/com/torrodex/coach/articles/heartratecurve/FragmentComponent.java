package com.torrodex.coach.articles.heartratecurve;

/**
 * Injection entry point for MeasureCurveFragment, called from HiltFragmentBase.injectFragment.
 */
public interface FragmentComponent {
    void inject(MeasureCurveFragment measureCurveFragment);
}
