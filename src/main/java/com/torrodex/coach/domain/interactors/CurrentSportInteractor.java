/*
 * Tracks which sport id is current for the running session. Once the dashboard metadata is
 * initialized, the activity type decides the source: anything other than a free session follows
 * the coaching phase sport, a free session follows the user's selected sport. The constructor
 * subscribes on the computation scheduler and copies each emitted id into an AtomicInteger for the
 * synchronous getter. observeSelectedSport builds the same chain again for each caller instead of
 * reading the cached value.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.CoachingPhaseSportProvider;
import com.torrodex.coach.domain.boundaries.CurrentSportProvider;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.dashboard.DashboardActivityType;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurrentSportInteractor implements CurrentSportProvider {
    //region fields

    private final Logger logger = LoggerFactory.getLogger(CurrentSportInteractor.class.getSimpleName());

    private final SelectedSportProvider selectedSportProvider;
    private final CoachingPhaseSportProvider coachingPhaseSportProvider;
    private final DashboardMetaInteractor metaProvider;
    /**
     * Holds the latest id from the constructor's subscription; until the first emission arrives,
     * getSelectedSportId returns the initial value 121. AtomicInteger lets the computation thread
     * write while any thread reads.
     */
    private AtomicInteger currentSportId = new AtomicInteger(121);

    //endregion

    @Inject
    public CurrentSportInteractor(final SelectedSportProvider selectedSportProvider,
                                  final CoachingPhaseSportProvider coachingPhaseSportProvider,
                                  final DashboardMetaInteractor metaProvider,
                                  final SchedulersWrapper derivedPublisher,
                                  final CrashReportGatewayApi crashReports) {
        this.selectedSportProvider = selectedSportProvider;
        this.coachingPhaseSportProvider = coachingPhaseSportProvider;
        this.metaProvider = metaProvider;

        // keeps the cached sport id in sync with the current sport source
        metaProvider
                .waitForInitialization()
                .map(o -> metaProvider.getGeneralData().activityType != DashboardActivityType.FREE_SESSION)
                .flatMapPublisher(this::getSportIdInner)
                .observeOn(derivedPublisher.getComputation())
                .subscribeOn(derivedPublisher.getComputation())
                .subscribe(
                        id -> currentSportId.set(id),
                        e -> {
                            // An error ends the subscription under Rx rules, so after this point
                            // currentSportId keeps its last value and no longer changes.
                            logger.error("[Current Sport Interactor] sport change subscription", e);
                            crashReports.log("Unhandled error {" + e.getClass().getSimpleName() + "} detected").log(e);
                        }
                );
    }

    /**
     * Returns the last known sport id synchronously, unlike {@link #observeSelectedSport()}.
     */
    @Override
    public int getSelectedSportId() {
        return currentSportId.get();
    }

    @Override
    public Flowable<Integer> observeSelectedSport() {
        // Each subscriber waits for metadata initialization separately, then the boolean picks the
        // source; for example a FREE_SESSION activity maps to false and emits ids from
        // selectedSportProvider.
        return metaProvider
                .waitForInitialization()
                .map(o -> metaProvider.getGeneralData().activityType != DashboardActivityType.FREE_SESSION)
                .toFlowable()
                .flatMap(this::getSportIdInner);
    }

    /**
     * The flag is true when the activity type is not FREE_SESSION; the method returns the coaching
     * phase sport stream for true and the user-selected sport stream for false.
     */
    private Flowable<Integer> getSportIdInner(boolean audioCoachingEnabled) {
        if (audioCoachingEnabled) {
            return coachingPhaseSportProvider.observePhaseSport();
        } else {
            return selectedSportProvider.observeSelectedSportId();
        }
    }

    /**
     * Injectable holder that passes an already resolved CurrentSportInteractor to the DIProvider
     * constructor.
     */
    public static class Provider extends DIProvider<CurrentSportInteractor> {
        @Inject
        public Provider(CurrentSportInteractor instance) {
            super(instance);
        }
    }
}
