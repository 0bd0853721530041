// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (not served by Maven Central): entries drawn as pie slices.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    private float mSliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) { super(entries, label); }

    @Override public float getSliceSpace() { return mSliceSpace; }

    public void setSliceSpace(float space) { mSliceSpace = space; }
}
