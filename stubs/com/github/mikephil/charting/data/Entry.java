// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (not served by Maven Central): one value of a chart: x, y and any data attached.
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;
    private Object data;

    public Entry() { }

    public Entry(float x, float y) { this.x = x; this.y = y; }

    public Entry(float x, float y, Object data) { this(x, y); this.data = data; }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public float getY() { return y; }

    public void setY(float y) { this.y = y; }

    public Object getData() { return data; }

    public void setData(Object data) { this.data = data; }

    public Entry copy() { return new Entry(x, y, data); }

    public boolean equalTo(Entry e) { return e != null && e.data == data && e.x == x && e.y == y; }

    @Override
    public String toString() { return "Entry, x: " + x + " y: " + y; }
}
