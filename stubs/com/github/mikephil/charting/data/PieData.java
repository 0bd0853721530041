// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (not served by Maven Central): the data of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) { super(dataSet); }

    public IPieDataSet getDataSet() { return mDataSets.get(0); }

    /** A slice is highlighted by its index, held in the highlight's x. */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        int index = (int) highlight.getX();
        return index < 0 || index >= getDataSet().getEntryCount() ? null : getDataSet().getEntryForIndex(index);
    }

    public float getYValueSum() {
        float sum = 0f;
        IPieDataSet set = getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        return sum;
    }
}
