// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IDataSet (not served by Maven Central): a set of entries and how they are drawn.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Declares the lookups, bounds, colours, highlighting and value-text getters that chart code
 * reads, but unlike MPAndroidChart's IDataSet, nothing to add or remove entries.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    T getEntryForXValue(float xValue, float closestToY);

    int getEntryIndex(T entry);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();

    String getLabel();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();

    Typeface getValueTypeface();
}
