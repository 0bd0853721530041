/*
 * Holds a landscape flag with a getter, a setter and a Flowable of its values.
 */
package com.torrodex.coach.domain.gateways;

import io.reactivex.Flowable;

public interface ScreenOrientationStateSaver {

	boolean isScreenOrientationLandscape();

	void setScreenOrientationLandscape(boolean isScreenOrientationLandscape);

	Flowable<Boolean> observeScreenOrientation();

}
