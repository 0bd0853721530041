// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (not served by Maven Central): a pie of slices; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * Slice angles are each entry's share of the y sum times 360, recomputed by notifyDataSetChanged.
 * Unlike MPAndroidChart, which extends PieRadarChartBase and starts at a rotation angle, this stub
 * starts slices at angle 0 and applies no rotation or animation phase. Taps inside the hole or
 * outside the radius hit nothing. For example, with entries 1 and 3, the angles are 90 and 270, so
 * a touch at 100° selects entry 1. The rotation and percent flags are only stored.
 */
public class PieChart extends Chart<PieData> {
    private float[] mDrawAngles = new float[0];
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mChartTouchListener = new ChartTouchListener<PieChart>(this) { };
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        mDrawAngles = new float[set.getEntryCount()];
        for (int i = 0; i < mDrawAngles.length; i++) mDrawAngles[i] = sum == 0f ? 0f : set.getEntryForIndex(i).getY() / sum * 360f;
        calculateOffsets();
    }

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
    }

    /** The slice under the point, by its angle from the centre, when the point is on the ring. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        RectF r = mViewPortHandler.getContentRect();
        float dx = x - r.centerX(), dy = y - r.centerY();
        double distance = Math.sqrt(dx * dx + dy * dy), radius = Math.min(r.width(), r.height()) / 2f;
        if (distance > radius || distance < radius * mHoleRadius / 100f) return null;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0, start = 0.0;
        for (int i = 0; i < mDrawAngles.length; i++) {
            if (angle < start + mDrawAngles[i]) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY(), 0);
            }
            start += mDrawAngles[i];
        }
        return null;
    }

    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) if ((int) h.getX() == index) return true;
        return false;
    }

    public float[] getDrawAngles() { return mDrawAngles; }

    public float getHoleRadius() { return mHoleRadius; }

    public void setHoleRadius(float percent) { mHoleRadius = percent; }

    public float getTransparentCircleRadius() { return mTransparentCircleRadius; }

    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }

    public boolean isRotationEnabled() { return mRotationEnabled; }

    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }

    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }

    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
}
