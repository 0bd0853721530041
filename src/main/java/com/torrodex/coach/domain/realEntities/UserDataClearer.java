/*
 * Wipes locally held user state as one RxJava Completable chain. clear() empties the account data,
 * caches, stored activities, programs, plans, coaching history, statistics, personalized sessions,
 * weights, scheduled alarms and a saved device record. clearGuest() runs a shorter chain for guest
 * data. Because the steps are joined with andThen, each one is subscribed only after the one
 * before it completes, so an error skips every later step and the final sync-flag reset. Nothing
 * in the chain is subscribed until the caller subscribes to the returned Completable.
 */
package com.torrodex.coach.domain.realEntities;

import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader;
import com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter;
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingNotificationGateway;
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.gateways.WeightGatewayApi;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedCacheController;
import com.torrodex.coach.domain.user.UserManager;

import io.reactivex.Completable;

import javax.inject.Inject;

public class UserDataClearer {

    /**
     * All fifteen collaborators are injected once through the constructor. Each is used by
     * clear(), and five of them are also used by clearGuest().
     */
    private final LocalActivityRepositoryApi activityStorage;
    private final UserGatewayApi userGateway;
    private final WeightGatewayApi weightGateway;
    private final UserManager userManager;
    private final PersonalizedCacheController cacheController;
    private final CoachedActivityLoader coachedActivityLoader;
    private final ProgramPlanGatewayApi programPlanStorage;
    private final CoachingHistoryGatewayApi coachingHistory;
    private final ProgramGatewayApi programStorage;
    private final SingleActivityProvider singleActivityProvider;
    private final PersonalizedSessionGateway personalizedSessionGateway;
    private final ProgramPlanInteractor programPlanInteractor;
    private final CoachingNotificationGateway notificationGateway;
    private final DCPreferredStatisticsFilter statisticsFilter;
    private final StdApplicationDeviceSaver stdApplicationDeviceSaver;

    /**
     * The parameter order differs from the field order, with programStorage before
     * coachingHistory. The factory passes arguments positionally, so it must follow this order;
     * because every parameter type is distinct, a swapped argument fails to compile.
     */
    @Inject
    public UserDataClearer(final LocalActivityRepositoryApi activityStorage,
                           final UserGatewayApi userGateway,
                           final WeightGatewayApi weightGateway,
                           final UserManager userManager,
                           final PersonalizedCacheController cacheController,
                           final CoachedActivityLoader coachedActivityLoader,
                           final ProgramPlanGatewayApi programPlanStorage,
                           final ProgramGatewayApi programStorage,
                           final CoachingHistoryGatewayApi coachingHistory,
                           final SingleActivityProvider singleActivityProvider,
                           final PersonalizedSessionGateway personalizedSessionGateway,
                           final ProgramPlanInteractor programPlanInteractor,
                           final CoachingNotificationGateway notificationGateway,
                           final DCPreferredStatisticsFilter statisticsFilter,
                           final StdApplicationDeviceSaver stdApplicationDeviceSaver) {
        this.activityStorage = activityStorage;
        this.userGateway = userGateway;
        this.weightGateway = weightGateway;
        this.userManager = userManager;
        this.cacheController = cacheController;
        this.coachedActivityLoader = coachedActivityLoader;
        this.programPlanStorage = programPlanStorage;
        this.coachingHistory = coachingHistory;
        this.programStorage = programStorage;
        this.singleActivityProvider = singleActivityProvider;
        this.personalizedSessionGateway = personalizedSessionGateway;
        this.programPlanInteractor = programPlanInteractor;
        this.notificationGateway = notificationGateway;
        this.statisticsFilter = statisticsFilter;
        this.stdApplicationDeviceSaver = stdApplicationDeviceSaver;
    }

    /**
     * The order is a rule to keep: account data is removed and caches are invalidated first, plan
     * loading is stopped before the user and stores are cleared, and the flag is reset last.
     * Moving a step changes which data survives when an earlier step fails.
     */
    public Completable clear() {
        // The methods that return Completables are all invoked while clear() builds the chain.
        // Only their subscription waits for the previous step.
        return userGateway.removeUserData().andThen(cacheController.invalidateAll())
                .andThen(singleActivityProvider.clearCache())
                .andThen(programPlanInteractor.stopLoading())
                .andThen(userManager.clearUser())
                .andThen(activityStorage.clear())
                .andThen(coachedActivityLoader.clearStoredActivity())
                .andThen(programPlanStorage.clear())
                .andThen(programStorage.clear())
                .andThen(coachingHistory.clear())
                .andThen(statisticsFilter.clear())
                .andThen(personalizedSessionGateway.deleteSessions())
                .andThen(weightGateway.clearAll())
                .andThen(Completable.fromAction(notificationGateway::cancelAllAlarms))
                .andThen(Completable.fromAction(stdApplicationDeviceSaver::cleanUp))
                .doOnComplete(() -> programPlanInteractor.setSyncCompletedOnceForUser(false));
    }

    /**
     * Guest data is cleared with a shorter chain. The cache controller is invalidated and then
     * stopped and invalidated again. Activity, program, plan, history, statistics, weight and
     * alarm data are not touched. The same sync-flag reset runs on success.
     */
    public Completable clearGuest() {
        return userGateway.removeGuestData().andThen(cacheController.invalidateAll())
                .andThen(singleActivityProvider.clearCache())
                .andThen(cacheController.stopAndInvalidateAll())
                .andThen(userManager.clearUser())
                .doOnComplete(() -> programPlanInteractor.setSyncCompletedOnceForUser(false));
    }
}
