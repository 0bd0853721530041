// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider (not served by Maven Central): a chart with axes.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider extends ChartInterface {
    Transformer getTransformer(YAxis.AxisDependency axis);
}
