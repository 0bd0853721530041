// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet (not served by Maven Central): a data set drawn against x and y axes.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
    int getHighLightColor();
}
