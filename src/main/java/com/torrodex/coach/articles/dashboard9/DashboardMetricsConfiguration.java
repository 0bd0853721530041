/*
 * Resolves the ordered list of metrics shown in the dashboard zones. For each sport from
 * SportSource, buildMetricsStream joins the device's metrics configuration, the loaded device
 * configuration, the HR sensor state and the excluded metrics into a Snapshot. resolveMetrics then
 * starts from the first configuration's metrics and applies the HR overrides before the exclusion
 * replacement. The stream is built once in the constructor and returned by observeZoneList; debug
 * logging only happens when the build type is debug.
 */
package com.torrodex.coach.articles.dashboard9;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.domain.entities.DcHrSensorState;
import com.torrodex.coach.articles.activitysync.MetricsConfiguration;
import com.torrodex.coach.articles.contract.DeviceData;
import com.torrodex.coach.articles.contracts.RecordingControl;
import com.torrodex.coach.articles.contracts.SportSource;
import com.torrodex.coach.articles.lifecycle2.MetricGroups;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sport.Sport;
import com.torrodex.coach.domain.entities.sport.DCSportType;
import com.torrodex.coach.domain.utils.LambdaUtils;
import org.reactivestreams.Publisher;
import io.reactivex.functions.Function;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolve the Dashboard Metrics Configuration
 * sport configuration is the default content
 * <p>
 * <p>
 * <b>Overrides</b>:
 * <ul>
 * <li><b>Cause HR not ready and indoor or immersion</b>: remove HR Specific details</li>
 * <li><b>Cause excluded list not empty</b>: replace excluded metrics with the sensor configuration ones</li>
 * <li><b>Cause HR available and AUTO mode</b>: replace BOTTOM_RIGHT Metric by HEART_RATE_CURRENT</li>
 * </ul>
 */
public class DashboardMetricsConfiguration implements ZoneListSource {

  private static final Logger logger = LoggerFactory.getLogger("DashboardMetricsConfiguration");
  private final BuildConfiguration config;

  private final Flowable<List<Metric>> metrics;

  public DashboardMetricsConfiguration(BuildConfiguration config,
                                       DeviceData devices,
                                       SportSource sportSource,
                                       ExcludedMetricsProvider excluded,
                                       RecordingControl hrSource) {
    this.config = config;
    // A fresh snapshot stream is built for each sport, and every Snapshot it yields is turned into
    // a metric list by resolveMetrics.
    metrics = sportSource.observeSport()
                         .l1(sport -> buildMetricsStream(devices, hrSource, excluded, sport))
                         .v1(16L, TimeUnit.MILLISECONDS)
                         .A0(this::resolveMetrics)
                         .X0();
  }

  /*
   * Utils
   */

  private static Publisher buildMetricsStream(
      DeviceData source,
      RecordingControl settings,
      ExcludedMetricsProvider excluded,
      Sport request
  ) throws Exception {
    // The lambda's parameters follow the source order: observeDeviceInfo becomes Snapshot.sport,
    // loadDevice becomes Snapshot.sensor, then the HR state and the excluded list mapped to Metric
    // types; the Sport itself is captured from the method argument.
    return Flowable.q(
               source.observeDeviceInfo(request.getId()),
               source.loadDevice(request.getId()).i0(),
               settings.observeHrSensorState(),
               excluded.excludedMetrics().A0(ExcludedMetricsMapper::toMetricTypes),
               (sport, sensor, active, excluded2) -> createSnapshot(request, sport, sensor, active, excluded2)
    );

  }

  /**
   * One combined set of inputs for resolveMetrics; request is the Sport whose id selected both
   * configurations.
   */
  static class Snapshot {

    final Sport request;
    final MetricsConfiguration sport;
    final MetricsConfiguration sensor;
    final DcHrSensorState active;
    final List<Metric> excluded;

    Snapshot(Sport request, MetricsConfiguration sport, MetricsConfiguration sensor, DcHrSensorState active,
             List<Metric> excluded) {
      this.request = request;
      this.sport = sport;
      this.sensor = sensor;
      this.active = active;
      this.excluded = excluded;
    }
  }

  // Override logic is written here...
  private List<Metric> resolveMetrics(Snapshot snapshot) {
    if (config.getType().isDebug()) {
      logDebug("SOURCES: \n\t* sport={} \n\t* sensor={} \n\t* active={} \n\t* auto={}",
                snapshot.request, snapshot.active, snapshot.sport, snapshot.sensor
      );
    }

    // Working on a copy keeps the overrides below from changing the list returned by the
    // configuration.
    List<Metric> sportMetrics = new ArrayList<>(snapshot.sport.getMetrics());
    if (snapshot.active.isReady()) {
      // Index 3 is the last slot only when there are exactly four metrics, e.g. [A, B, C, D]
      // becomes [A, B, C, HEART_RATE_CURRENT]; other sizes are left unchanged.
      if (snapshot.request.isOutdoor() && snapshot.sport.isAuto() && sportMetrics.size() == 4) {
        logDebug("Replace BOTTOM_RIGHT Metric, cause HR available and AUTO mode");
        sportMetrics.set(3, Metric.HEART_RATE_CURRENT);
      }
    } else {
      // No Heart Rate sensor: indoor or immersion sports drop the HR specific metrics
      if (snapshot.request.isIndoor() || snapshot.request.getType() == DCSportType.IMMERSION) {
        logDebug("Remove HR Specific because sensor not paired");
        // removeAll drops every occurrence of the HR detail metrics, so the list can end up
        // shorter than the configured layout.
        sportMetrics.removeAll(MetricGroups.INSTANCE.getHeartRateDetails());
      }
    }

    // This runs after the HR overrides, so a HEART_RATE_CURRENT placed at index 3 can itself be
    // replaced if it is excluded.
    if (!snapshot.excluded.isEmpty()) {
      if (config.getType().isDebug())
        logDebug("Replace any Metric, cause excluded list not empty: {}", LambdaUtils.printIterable(snapshot.excluded));

      List<Metric> replacements = snapshot.sensor.getMetrics();
      List<Metric> excludedMetrics = snapshot.excluded;
      Objects.requireNonNull(excludedMetrics);
      replaceMatching(sportMetrics, replacements, metric -> excludedMetrics.contains(metric));
    }

    if (config.getType().isDebug())
      logDebug("result: result={}", LambdaUtils.printIterable(sportMetrics));

    return sportMetrics;
  }

  /**
   * position counts every element visited, so a match takes the replacement at its own visit
   * index; e.g. where [A, X, B], with [P, Q] and X matching gives [A, Q, B], and with [P] X is
   * removed. A failing test is logged, leaves that element as is, and still advances position.
   */
  private static <T> void replaceMatching(List<T> where, List<T> with, Function<T, Boolean> test) {
    ListIterator<T> iterator = where.listIterator();
    int position = 0;
    while (iterator.hasNext()) {
      try {
        if (test.apply(iterator.next())) {
          if (position < with.size()) {
            iterator.set(with.get(position));
          } else {
            iterator.remove();
          }
        }
      } catch (Exception e) {
        logger.warn("replacement function failed with", e);
      }
      position++;
    }
  }

  private static Snapshot createSnapshot(
      Sport request,
      MetricsConfiguration sport,
      MetricsConfiguration sensor,
      DcHrSensorState active,
      List<Metric> e) throws Exception {
    return new Snapshot(request, sport, sensor, active, e);
  }

  /**
   * The debug check is repeated here, so the outer checks only avoid building the printed lists.
   */
  private void logDebug(String s, Object... ags) {
    if (config.getType().isDebug())
      logger.debug(s, ags);
  }

  /**
   * Returns the shared stream created in the constructor.
   */
  @Override
  public Flowable<List<Metric>> observeZoneList() {
    return metrics;
  }
}
