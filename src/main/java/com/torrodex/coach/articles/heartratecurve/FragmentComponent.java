/*
 * Declares the injection entry point for MeasureCurveFragment's dependencies.
 */
package com.torrodex.coach.articles.heartratecurve;

import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment;

public interface FragmentComponent {
    void inject(MeasureCurveFragment measureCurveFragment);
}
