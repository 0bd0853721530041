/*
 * Records a finished pinch as a HeatmapsAction row that stores the points trail collected on
 * SylenorHeatmaps. Only onScaleEnd does any work. It uses the same centralPoint guard,
 * gestureOrder counter and state reset as the tap, long-press and fling handlers. Because it
 * clears centralPoint, a later handler finds it empty and records nothing from that touch data.
 */
package com.sylenor.heatmaps.gestureListeners;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ScaleGestureDetector;

import com.sylenor.Sylenor;
import com.sylenor.heatmaps.core.SylenorHeatmaps;
import com.sylenor.heatmaps.model.HeatmapsAction;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.util.ArrayList;

/**
 * Records a finished pinch as a zoom action ("3"), using the touch trail collected on
 * SylenorHeatmaps.
 */
public class AZScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Looked up once in the constructor; the heatmaps object supplies the trail, centralPoint and
     * the order counter.
     */
    SylenorHeatmaps _azSylenorHeatmaps;
    Sylenor _sylenor;

    public AZScaleGestureListener(Context context) {
        super();

        _azSylenorHeatmaps = SylenorHeatmaps.getInstance(context);
        _sylenor = Sylenor.getInstance();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The default implementation returns true, which lets the detector go on to deliver
        // onScale and onScaleEnd.
        return super.onScaleBegin(detector);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The default returns false, so the detector keeps measuring the scale factor from the
        // start of the pinch rather than from the last event.
        return super.onScale(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // The guard tests centralPoint, not points, so a row is written even when the stored trail
        // is empty, as long as a central point exists.
        if(!_azSylenorHeatmaps.centralPoint.isEmpty()) {
            HeatmapsAction heatmapsAction = new HeatmapsAction();
            heatmapsAction.ps = _azSylenorHeatmaps.points;
            heatmapsAction.timestamp = String.valueOf(System.currentTimeMillis());
            heatmapsAction.view = Sylenor.getCurrentActivity().getClass().getSimpleName();
            heatmapsAction.mouvment = "3";
            if (Sylenor.getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                heatmapsAction.orientation = "1";
            }
            else{
                heatmapsAction.orientation = "3";
            }
            heatmapsAction.order = _azSylenorHeatmaps.gestureOrder;
            _azSylenorHeatmaps.gestureOrder++;

            DBHelper.getInstance().insertHeatmapsAction(heatmapsAction);
            _sylenor.setTimeBeforeFirstGesture();

            Logger.log(LogLevelType.LogLevelInfo, "Zoom gesture");

            _azSylenorHeatmaps.points = "";
            _azSylenorHeatmaps.pointList = new ArrayList<>();
            _azSylenorHeatmaps.centralPoint = "";
        }

        super.onScaleEnd(detector);
    }
}
