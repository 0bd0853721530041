// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (not served by Maven Central): the chart's legend settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
