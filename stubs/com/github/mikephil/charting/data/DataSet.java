// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet (not served by Maven Central): a list of entries with its range, colours and value looks.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected float mXMin, mXMax, mYMin, mYMax;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private ValueFormatter mValueFormatter;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 17f;
    private Typeface mValueTypeface;
    private int mHighLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (T e : mEntries) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public List<T> getEntries() { return mEntries; }

    public List<T> getValues() { return mEntries; }

    public void setValues(List<T> values) { mEntries = values; notifyDataSetChanged(); }

    public void notifyDataSetChanged() { calcMinMax(); }

    public boolean addEntry(T entry) {
        boolean added = mEntries.add(entry);
        calcMinMax();
        return added;
    }

    @Override public int getEntryCount() { return mEntries.size(); }

    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }

    @Override public int getEntryIndex(T entry) { return mEntries.indexOf(entry); }

    /** The entry whose x is nearest to xValue; among equal x, the one whose y is nearest to closestToY. */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        // Scans every entry in turn, so entry order does not matter and ties keep the first entry
        // found; MPAndroidChart binary-searches entries sorted by x.
        for (T e : mEntries) {
            if (best == null) { best = e; continue; }
            float d = Math.abs(e.getX() - xValue), bd = Math.abs(best.getX() - xValue);
            if (d < bd || (d == bd && !Float.isNaN(closestToY) && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) best = e;
        }
        return best;
    }

    @Override public float getXMin() { return mXMin; }

    @Override public float getXMax() { return mXMax; }

    @Override public float getYMin() { return mYMin; }

    @Override public float getYMax() { return mYMax; }

    @Override public String getLabel() { return mLabel; }

    @Override public int getColor() { return mColors.get(0); }

    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }

    @Override public List<Integer> getColors() { return mColors; }

    /**
     * Copies the list, whereas MPAndroidChart keeps the given list itself.
     */
    public void setColors(List<Integer> colors) { mColors = new ArrayList<>(colors); }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public void setColor(int color) { setColors(color); }

    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }

    @Override public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawIconsEnabled() { return mDrawIcons; }

    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }

    @Override
    public ValueFormatter getValueFormatter() {
        // This fallback prints the plain float, whereas MPAndroidChart's default formatter rounds
        // to a set number of decimals.
        if (mValueFormatter == null) mValueFormatter = new ValueFormatter() { };
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    @Override public int getValueTextColor() { return mValueTextColor; }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    @Override public float getValueTextSize() { return mValueTextSize; }

    /**
     * Stored as given; MPAndroidChart converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }

    @Override public Typeface getValueTypeface() { return mValueTypeface; }

    public void setValueTypeface(Typeface typeface) { mValueTypeface = typeface; }

    public int getHighLightColor() { return mHighLightColor; }

    public void setHighLightColor(int color) { mHighLightColor = color; }
}
