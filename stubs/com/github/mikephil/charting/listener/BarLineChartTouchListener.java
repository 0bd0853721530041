// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.BarLineChartTouchListener (not served by Maven Central): touch handling of a chart with axes: taps highlight, horizontal drags are reported as translations.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private final Matrix mMatrix;
    private final float mDragTriggerDist;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mChart.isDragEnabled() || Math.abs(distanceX) < mDragTriggerDist) return false;
        mLastGesture = ChartGesture.DRAG;
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartTranslate(e2, -distanceX, -distanceY);
        return true;
    }
}
