// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData (not served by Maven Central): the data of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) { super(dataSets); }

    public BarData(IBarDataSet... dataSets) { super(dataSets); }

    public float getBarWidth() { return mBarWidth; }

    public void setBarWidth(float width) { mBarWidth = width; }
}
