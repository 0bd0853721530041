// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.LegendRenderer (not served by Maven Central): the legend's renderer; every chart here turns its legend off, and this one draws none.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LegendRenderer extends Renderer {
    protected Legend mLegend;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        mLegend = legend;
    }

    public void renderLegend(Canvas c) { }
}
