/*
 * Declares reactive access to device data by integer id: a stream of Metric values, a one-shot
 * MetricsConfiguration load, and a stream of configurations.
 */
package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.activitysync.MetricsConfiguration;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface DeviceData {

    Observable<Metric> observeDevice(final int deviceId);

    Single<MetricsConfiguration> loadDevice(int deviceId);

    Observable<MetricsConfiguration> observeDeviceInfo(int deviceId);
}
