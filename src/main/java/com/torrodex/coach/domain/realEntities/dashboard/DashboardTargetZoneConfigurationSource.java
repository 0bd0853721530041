/*
 * Adjusts the coaching target-zone configuration for display according to whether the HR sensor is
 * available. It re-evaluates on every zone or sensor change and shares the result among
 * subscribers.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.entities.DcHrSensorState;
import com.torrodex.coach.domain.entities.coaching.activity.DisplayTargetZoneConfiguration;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardTargetZoneConfigurationSource {
    private final Flowable<DisplayTargetZoneConfiguration> configurationSource;

    @Inject
    public DashboardTargetZoneConfigurationSource(DCPreferredSensor preferredSensor, CoachingTargetZoneSource targetZoneSource) {
        // combineLatest needs one zone configuration and one sensor state before it emits. A later
        // sensor change alone then flips BPM zones between their configuration and NO_CARDIO.
        this.configurationSource = Flowable.combineLatest(targetZoneSource.getTargetZoneConfigurationValues(), preferredSensor.observeSensor(),
                this::configureTargetZone).share();
    }

    public Flowable<DisplayTargetZoneConfiguration> listenTargetZoneConfiguration() {
        return configurationSource;
    }

    private DisplayTargetZoneConfiguration configureTargetZone(DisplayTargetZoneConfiguration configuration, DcHrSensorState sensorState) {
        // FREE_ZONE and SPEED_ABSOLUTE pass through unchanged. BPM zones depend on the sensor. Any
        // other metric becomes NO_TARGET_ZONE.
        switch (configuration.getMetric()) {
            case FREE_ZONE:
                break;
            case BPM_ABSOLUTE:
            case BPM_RELATIVE:
                return configureBpmTargetZone(configuration, sensorState);
            case SPEED_ABSOLUTE:
                break;
            default:
                return DisplayTargetZoneConfiguration.NO_TARGET_ZONE;
        }
        return configuration;
    }

    private DisplayTargetZoneConfiguration configureBpmTargetZone(DisplayTargetZoneConfiguration configuration, DcHrSensorState sensorState) {
        // A BPM zone without an available sensor is shown as NO_CARDIO instead of its
        // configuration.
        return sensorState.isAvailable() ? configuration : DisplayTargetZoneConfiguration.NO_CARDIO;
    }


}
