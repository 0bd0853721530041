// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.ChartTouchListener (not served by Maven Central): the base of a chart's touch handling; a tap highlights the value under it.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class ChartTouchListener<T extends Chart<?>> extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public enum ChartGesture { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    protected ChartGesture mLastGesture = ChartGesture.NONE;
    protected Highlight mLastHighlighted;
    protected final GestureDetector mGestureDetector;
    protected T mChart;

    public ChartTouchListener(T chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
    }

    public ChartGesture getLastGesture() { return mLastGesture; }

    public void setLastHighlighted(Highlight high) { mLastHighlighted = high; }

    /** Highlights the value at the tap, or clears the highlight when the same value is tapped again. */
    protected void performHighlight(Highlight h, MotionEvent e) {
        if (h == null || h.equalTo(mLastHighlighted)) {
            mChart.highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            mChart.highlightValue(h, true);
            mLastHighlighted = h;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        if (mChart.getOnChartGestureListener() != null) mChart.getOnChartGestureListener().onChartSingleTapped(e);
        if (!mChart.isHighlightPerTapEnabled()) return false;
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()), e);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
