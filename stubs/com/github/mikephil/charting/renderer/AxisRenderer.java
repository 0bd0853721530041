// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.AxisRenderer (not served by Maven Central): works out an axis' label values and draws the axis.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mAxisLinePaint = new Paint();
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setColor(0xFFA0A0A0);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }

    public Transformer getTransformer() { return mTrans; }

    /** Label values from min to max, a granularity apart, at most the axis' label count. */
    public void computeAxis(float min, float max, boolean inverted) {
        float range = Math.abs(max - min);
        int count = Math.max(1, mAxis.getLabelCount());
        float step = range / count;
        if (mAxis.isGranularityEnabled() && step < mAxis.getGranularity()) step = mAxis.getGranularity();
        if (range <= 0f || step <= 0f) {
            mAxis.mEntries = new float[]{min};
            return;
        }
        float first = (float) (Math.ceil(min / step) * step);
        int n = (int) Math.floor((max - first) / step) + 1;
        mAxis.mEntries = new float[Math.max(0, n)];
        for (int i = 0; i < mAxis.mEntries.length; i++) mAxis.mEntries[i] = first + i * step;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    /** No limit lines are ever added to an axis here, so there is none to draw. */
    public void renderLimitLines(Canvas c) { }
}
