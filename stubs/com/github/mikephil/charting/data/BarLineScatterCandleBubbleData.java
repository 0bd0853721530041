// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarLineScatterCandleBubbleData (not served by Maven Central): data drawn against x and y axes.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> extends ChartData<T> {
    public BarLineScatterCandleBubbleData(List<T> sets) { super(sets); }

    @SafeVarargs
    public BarLineScatterCandleBubbleData(T... sets) { super(sets); }
}
