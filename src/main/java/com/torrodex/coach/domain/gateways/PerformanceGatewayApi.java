/*
 * Exposes two device performance features, battery optimization and power manager, through the
 * generic Feature interface, each typed by its own status class.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.performance.PerformanceFeature;
import com.torrodex.coach.domain.performance.status.BatteryOptimizationStatus;
import com.torrodex.coach.domain.performance.status.PowerManagerStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PerformanceGatewayApi {

	Feature<BatteryOptimizationStatus> batteryOptimization();

	Feature<PowerManagerStatus> powerManager();

	/**
	 * Each Feature names its kind and checks its status of type T. It reads request flags as
	 * Singles and records a request result as a Completable.
	 */
	interface Feature<T> {
		PerformanceFeature kind();

		Single<T> checkStatus();

		Single<Boolean> isRequestedDuringInstallation();

		Single<Boolean> isRequestedDuringCurrentSession();

		Single<Boolean> isNeverAgain();

		Completable setRequestResult(boolean neverAgain);
	}

}
