/*
 * Records taps, long presses and flings as HeatmapsAction rows in the local database, using the
 * touch data that SylenorHeatmaps holds while a gesture is in progress. Each handler acts only
 * when centralPoint is non-empty. It copies either centralPoint or the whole points trail into an
 * action, along with a millisecond timestamp, the current activity's simple class name, a movement
 * code and an orientation code. It then stamps the action with gestureOrder and advances that
 * counter. Afterwards it inserts the row, calls setTimeBeforeFirstGesture and resets the collected
 * touch data; tap and long press also clear centralPoint.
 */
package com.sylenor.heatmaps.gestureListeners;

import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sylenor.Sylenor;
import com.sylenor.heatmaps.core.SylenorHeatmaps;
import com.sylenor.heatmaps.model.HeatmapsAction;
import com.sylenor.utils.database.DBHelper;
import com.sylenor.utils.logger.LogLevelType;
import com.sylenor.utils.logger.Logger;

import java.util.ArrayList;

/**
 * Turns detected gestures into HeatmapsAction rows, reading the touch data held on the shared
 * SylenorHeatmaps instance and clearing it once recorded.
 */
public class AZGestureListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Both fields are fetched once in the constructor; the heatmaps object carries the touch state
	 * and the order counter that every handler reads and writes.
	 */
	SylenorHeatmaps _azSylenorHeatmaps;
	Sylenor _sylenor;

	public AZGestureListener(Context context) {
		super();
		Logger.log(
				LogLevelType.LogLevelInfo,
				"Init AZGestureListener");
		
		_azSylenorHeatmaps = SylenorHeatmaps.getInstance(context);
		_sylenor = Sylenor.getInstance();
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// An empty centralPoint means either no touch data was gathered or another handler already
		// cleared it, so nothing is recorded.
		if(!_azSylenorHeatmaps.centralPoint.isEmpty()) {
			HeatmapsAction heatmapsAction = new HeatmapsAction();
			heatmapsAction.ps = _azSylenorHeatmaps.centralPoint;
			heatmapsAction.timestamp = String.valueOf(System.currentTimeMillis());
			heatmapsAction.view = Sylenor.getCurrentActivity().getClass().getSimpleName();
			heatmapsAction.mouvment = "1";
			// Any orientation other than portrait, including an undefined one, is stored as "3".
			if (Sylenor.getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				heatmapsAction.orientation = "1";
			}
			else{
				heatmapsAction.orientation = "3";
			}
			// The action takes the counter's value before it advances, so with gestureOrder at 4
			// this row gets order 4 and the next recorded gesture gets 5.
			heatmapsAction.order = _azSylenorHeatmaps.gestureOrder;
			_azSylenorHeatmaps.gestureOrder++;

			DBHelper.getInstance().insertHeatmapsAction(heatmapsAction);
			_sylenor.setTimeBeforeFirstGesture();

			Logger.log(
					LogLevelType.LogLevelInfo,
					"Tap gesture");

			// Fresh empty values replace the shared touch data; the already inserted action keeps
			// the old centralPoint string, so clearing here does not change the stored row.
			_azSylenorHeatmaps.points = "";
			_azSylenorHeatmaps.pointList = new ArrayList<>();
			_azSylenorHeatmaps.centralPoint = "";
		}

		// Returning false reports the tap as not consumed.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if(!_azSylenorHeatmaps.centralPoint.isEmpty()) {
			HeatmapsAction heatmapsAction = new HeatmapsAction();
			heatmapsAction.ps = _azSylenorHeatmaps.centralPoint;
			heatmapsAction.timestamp = String.valueOf(System.currentTimeMillis());
			heatmapsAction.view = Sylenor.getCurrentActivity().getClass().getSimpleName();
			heatmapsAction.mouvment = "5";
			if (Sylenor.getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				heatmapsAction.orientation = "1";
			} else {
				heatmapsAction.orientation = "3";
			}
			heatmapsAction.order = _azSylenorHeatmaps.gestureOrder;
			_azSylenorHeatmaps.gestureOrder++;

			// Here state is cleared before the insert, unlike the tap handler; the action already
			// holds the centralPoint string, so the stored row is the same either way.
			_azSylenorHeatmaps.points = "";
			_azSylenorHeatmaps.pointList = new ArrayList<>();
			_azSylenorHeatmaps.centralPoint = "";

			DBHelper.getInstance().insertHeatmapsAction(heatmapsAction);
			_sylenor.setTimeBeforeFirstGesture();

			Logger.log(LogLevelType.LogLevelInfo, "Longpress gesture");
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true reports the down event as handled; when the caller returns the detector's
		// result from its touch handling, this keeps the later events of the gesture arriving, and
		// tap and fling detection need them.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		if(!_azSylenorHeatmaps.centralPoint.isEmpty()) {
			boolean swipe = false;

			// Doubled signed area of the triangle formed by sampled points, halved
			if (_azSylenorHeatmaps.pointList.size() > 2) {
				// Checks disjoint consecutive triples (0,1,2), (3,4,5)… while i+2 is in range,
				// skipping a leftover of one or two points. Example: (0,0), (10,0), (0,10) gives
				// 0·(0−10) + 10·(10−0) + 0·(0−0) = 100, halved to 50, above 25, so swipe becomes
				// true.
				for (int i = 0; i < _azSylenorHeatmaps.pointList.size()-2; i+=3) {
					// Halving and the int cast both truncate toward zero, so a doubled area of 51
					// yields 25 and fails the strict test.
					int line_area = (int) ((_azSylenorHeatmaps.pointList.get(i).x * (_azSylenorHeatmaps.pointList.get(i+1).y - _azSylenorHeatmaps.pointList.get(i+2).y) +
							_azSylenorHeatmaps.pointList.get(i+1).x * (_azSylenorHeatmaps.pointList.get(i+2).y - _azSylenorHeatmaps.pointList.get(i).y) +
							_azSylenorHeatmaps.pointList.get(i+2).x * (_azSylenorHeatmaps.pointList.get(i).y - _azSylenorHeatmaps.pointList.get(i+1).y)) / 2);

					// The size of the area counts whatever its sign, so either turning
					// direction of the triple can pass 25.
					if (Math.abs(line_area) > 25) {
						swipe = true;
						break;
					}
				}
				// When no adjacent triple passes, a second pass takes samples three apart,
				// (0,3,6), (3,6,9)…, so a bend spread over more samples gives a larger area. It
				// needs at least 7 points; with exactly 7 it checks only (0,3,6).
				if (!swipe) {
					for (int i = 0; i < _azSylenorHeatmaps.pointList.size()-6; i+=3) {
						int line_area = (int) ((_azSylenorHeatmaps.pointList.get(i).x * (_azSylenorHeatmaps.pointList.get(i+3).y - _azSylenorHeatmaps.pointList.get(i+6).y) +
								_azSylenorHeatmaps.pointList.get(i+3).x * (_azSylenorHeatmaps.pointList.get(i+6).y - _azSylenorHeatmaps.pointList.get(i).y) +
								_azSylenorHeatmaps.pointList.get(i+6).x * (_azSylenorHeatmaps.pointList.get(i).y - _azSylenorHeatmaps.pointList.get(i+3).y)) / 2);

						if (Math.abs(line_area) > 25) {
							swipe = true;
							break;
						}
					}
				}
			}

			HeatmapsAction heatmapsAction = new HeatmapsAction();
			// A fling stores the whole points trail, while tap and long press store only
			// centralPoint.
			heatmapsAction.ps = _azSylenorHeatmaps.points;
			heatmapsAction.timestamp = String.valueOf(System.currentTimeMillis());
			heatmapsAction.view = Sylenor.getCurrentActivity().getClass().getSimpleName();
			heatmapsAction.order = _azSylenorHeatmaps.gestureOrder;
			_azSylenorHeatmaps.gestureOrder++;

			// A trail of two or fewer points never runs the area checks and is stored with code
			// "4".
			if (swipe) {
				// Swipe
				heatmapsAction.mouvment = "2";
			} else {
				heatmapsAction.mouvment = "4";
			}

			if (Sylenor.getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				heatmapsAction.orientation = "1";
			} else {
				heatmapsAction.orientation = "3";
			}

			DBHelper.getInstance().insertHeatmapsAction(heatmapsAction);
			_sylenor.setTimeBeforeFirstGesture();

			// Only the trail is reset and centralPoint stays set, so a later handler's
			// centralPoint check still passes until something else clears it.
			_azSylenorHeatmaps.pointList = new ArrayList<>();
			_azSylenorHeatmaps.points = "";

			Logger.log(LogLevelType.LogLevelInfo, "Fling gesture");
		}

		return false;
	}
}
