// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.Renderer (not served by Maven Central): draws into a chart's view port.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Renderer {
    protected ViewPortHandler mViewPortHandler;

    public Renderer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }
}
