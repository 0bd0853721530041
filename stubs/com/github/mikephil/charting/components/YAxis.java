// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (not served by Maven Central): a vertical axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    protected boolean mInverted;

    public YAxis() { this(AxisDependency.LEFT); }

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public boolean isInverted() { return mInverted; }

    public void setInverted(boolean inverted) { mInverted = inverted; }
}
