/*
 * Builds the dashboard's tab layout as one shared reactive stream. Once the meta interactor's
 * initialization completes, it combines three inputs: whether the heart-rate sensor is available,
 * a coaching descriptor derived from the session's general data, and whether the selected sport is
 * indoor. Every time any input emits, it recomputes the tab list. Subscribers read the result
 * through getDashboardConfiguration, which only adds debug logging on top of the shared stream.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.dashboard.DashboardSessionData;
import com.torrodex.coach.domain.entities.DcHrSensorState;
import com.torrodex.coach.domain.entities.coaching.TrainingData;
import com.torrodex.coach.domain.entities.sport.DCSport;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardConfigurationSource {

    private static final Logger log = LoggerFactory.getLogger("DashboardConfigurationSource");

    private final DashboardMetaInteractor metaInteractor;

    private final DCPreferredSensor preferredSensor;
    private Flowable<DashboardTabConfiguration> configurationWorker;

    @Inject
    public DashboardConfigurationSource(DashboardMetaInteractor metaInteractor,
                                        SelectedSportProvider sportProvider,
                                        DCPreferredSensor preferredSensor) {
        this.metaInteractor = metaInteractor;
        this.preferredSensor = preferredSensor;
        log.warn("created");

        // The value emitted by waitForInitialization is ignored; it only gates when the
        // combination starts. combineLatest emits nothing until each of the three sources has
        // emitted at least once. Both coaching descriptors read getGeneralData at the moment the
        // wait completes, through startWith and through isCoachingEnabled. share lets concurrent
        // subscribers use one upstream subscription, which is dropped when the last one leaves and
        // rebuilt for the next.
        this.configurationWorker = metaInteractor.waitForInitialization()
                .flatMapPublisher(activity -> Flowable.combineLatest(

                        hasHrValues(),
                        isCoachingEnabled().startWith(isCoachingEnabledInner(metaInteractor.getGeneralData())),
                        sportProvider.observeSelectedSport().map(DCSport::isIndoor),
                        DashboardConfigurationSource::generateTabConfig

                )).share();
    }

    /**
     * Example: coaching enabled and video-based, indoor, no HR values. The coaching tab is
     * available because the session is video-based, so the list is [COACHING]. METRICS is skipped
     * because there is no HR and the session is video-based, and MAP is skipped because the sport
     * is indoor. Coaching disabled, outdoor, with HR gives [METRICS, HEART_RATE, MAP].
     */
    private static DashboardTabConfiguration generateTabConfig(boolean hasHrValues, CoachingDescriptor descriptor, boolean indoor) {
        List<DashboardTab> tabs = new ArrayList<>();
        if (isCoachingTabAvailable(descriptor, indoor)) {
            tabs.add(DashboardTab.COACHING);
            if (hasHrValues || !descriptor.videoBased) {
                tabs.add(DashboardTab.METRICS);
            }
        } else {
            tabs.add(DashboardTab.METRICS);
            if (hasHrValues) {
                tabs.add(DashboardTab.HEART_RATE);
            }
        }
        if (!indoor) {
            tabs.add(DashboardTab.MAP);
        }
        // The second argument is COACHING on every call, whether or not COACHING is in the tab
        // list.
        return new DashboardTabConfiguration(tabs, Collections.singletonList(DashboardTab.COACHING));
    }

    /**
     * Outdoors any enabled coaching qualifies. Indoors the session must also be video-based or
     * have target zones.
     */
    private static boolean isCoachingTabAvailable(CoachingDescriptor descriptor, boolean indoor) {
        if (!descriptor.enabled) {
            return false;
        }
        if (indoor) {
            return descriptor.videoBased || descriptor.hasTargetZones;
        }
        return true;
    }

    public Flowable<DashboardTabConfiguration> getDashboardConfiguration() {
        return configurationWorker
                .doOnNext(configuration -> log.debug("New Configuration: {}", configuration));
    }

    /**
     * The three session types listed enable coaching. A null trainingData leaves both video and
     * target-zone flags false. Every other activity type yields a disabled descriptor. data must
     * be non-null, and so must its activityType, because a switch on null throws.
     */
    private CoachingDescriptor isCoachingEnabledInner(DashboardSessionData data) {
        switch (data.activityType) {
            case SIMPLE_SESSION:
            case PROGRAM_SESSION_NORMAL:
            case PROGRAM_SESSION_LAST: {
                TrainingData td = data.trainingData;
                return new CoachingDescriptor(true,
                        td != null && td.isVideoBased(),
                        td != null && td.hasTargetZones());
            }
            default:
                return new CoachingDescriptor(false);
        }
    }

    /**
     * Flowable.just reads the general data when this method is called, not at subscription, so the
     * stream emits exactly one descriptor.
     */
    private Flowable<CoachingDescriptor> isCoachingEnabled() {
        return Flowable.just(metaInteractor.getGeneralData())
                .map(this::isCoachingEnabledInner);
    }

    /**
     * Emits true or false for each sensor state, logging every state on the way.
     */
    private Flowable<Boolean> hasHrValues() {
        return preferredSensor
                .observeSensor()
                .doOnNext(dcHrSensorState -> log.info("HR sensor {}", dcHrSensorState))
                .map(DcHrSensorState::isAvailable);
    }

    /**
     * Immutable flags consumed by generateTabConfig and isCoachingTabAvailable. The one-argument
     * constructor leaves the video and target-zone flags false.
     */
    static class CoachingDescriptor {

        final boolean enabled;
        final boolean videoBased;
        final boolean hasTargetZones;

        CoachingDescriptor(boolean enabled) {
            this.enabled = enabled;
            this.videoBased = false;
            this.hasTargetZones = false;
        }

        CoachingDescriptor(boolean enabled, boolean videoBased, boolean hasTargetZones) {
            this.enabled = enabled;
            this.videoBased = videoBased;
            this.hasTargetZones = hasTargetZones;
        }
    }
}
