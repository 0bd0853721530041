// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.dataprovider.ChartInterface (not served by Maven Central): what renderers ask of a chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {
    ChartData getData();

    float getXChartMin();

    float getXChartMax();
}
