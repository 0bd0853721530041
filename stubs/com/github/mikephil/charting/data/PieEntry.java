// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry (not served by Maven Central): one slice: its value and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) { super(0f, value); this.label = label; }

    public PieEntry(float value, String label, Object data) { super(0f, value, data); this.label = label; }

    public float getValue() { return getY(); }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }
}
