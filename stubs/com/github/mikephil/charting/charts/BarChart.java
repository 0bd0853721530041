// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (not served by Maven Central): a chart of bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/**
 * Bars draw through BarChartRenderer, and the bar-specific state is held in plain flags. Unlike
 * MPAndroidChart, calcMinMax here always pulls both y axis minimums down to at least zero and
 * applies no axis spacing.
 */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mFitBars;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** With fit bars on, the x range leaves room for half a bar on each side. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mFitBars) mXAxis.calculate(mData.getXMin() - mData.getBarWidth() / 2f, mData.getXMax() + mData.getBarWidth() / 2f);
        mAxisLeft.calculate(Math.min(0f, mAxisLeft.mAxisMinimum), mAxisLeft.mAxisMaximum);
        mAxisRight.calculate(Math.min(0f, mAxisRight.mAxisMinimum), mAxisRight.mAxisMaximum);
    }

    @Override
    public BarData getBarData() { return mData; }

    public void setFitBars(boolean enabled) { mFitBars = enabled; if (mData != null) notifyDataSetChanged(); }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    @Override
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }
}
