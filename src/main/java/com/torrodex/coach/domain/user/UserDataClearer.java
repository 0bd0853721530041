/*
 * Wipes stored data when a signed-in user or a guest leaves, by chaining the clearing Completables
 * of many gateways, caches and interactors into one sequential Completable. clear covers the full
 * set of stores, while clearGuest removes guest data and resets only the caches and the current
 * user. Both run their steps one after another and reset the program-plan sync-completed flag only
 * after the whole chain completes. A failing step ends the chain with that error, so the later
 * steps and the flag reset are skipped.
 */
package com.torrodex.coach.domain.user;

import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader;
import com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter;
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingNotificationGateway;
import com.torrodex.coach.domain.gateways.FavoritesGatewayApi;
import com.torrodex.coach.domain.gateways.PersonalizedSessionGateway;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.gateways.WeightGatewayApi;
import com.torrodex.coach.domain.interactors.FavoritesInteractor;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedCacheController;

import io.reactivex.Completable;

import javax.inject.Inject;

/**
 * responsible for cleaning all data for user
 */
public class UserDataClearer {

    /**
     * All fields are final and set once in the constructor.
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
    private final FavoritesGatewayApi favoritesGateway;
    private final FavoritesInteractor favoritesInteractor;
    private final DCPreferredStatisticsFilter statisticsFilter;
    private final StdApplicationDeviceSaver stdApplicationDeviceSaver;

    /**
     * Parameter order differs from field order, for example programStorage comes before
     * coachingHistory; UserDataClearer__Factory must pass its arguments in this order.
     */
    @Inject
    public UserDataClearer(LocalActivityRepositoryApi activityStorage, UserGatewayApi userGateway,
                           WeightGatewayApi weightGateway, UserManager userManager, PersonalizedCacheController cacheController,
                           CoachedActivityLoader coachedActivityLoader, ProgramPlanGatewayApi programPlanStorage,
                           ProgramGatewayApi programStorage, CoachingHistoryGatewayApi coachingHistory,
                           SingleActivityProvider singleActivityProvider, PersonalizedSessionGateway personalizedSessionGateway,
                           ProgramPlanInteractor programPlanInteractor, CoachingNotificationGateway notificationGateway, DCPreferredStatisticsFilter statisticsFilter,
                           StdApplicationDeviceSaver stdApplicationDeviceSaver, FavoritesGatewayApi favoritesGateway, FavoritesInteractor favoritesInteractor) {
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
        this.favoritesGateway = favoritesGateway;
        this.favoritesInteractor = favoritesInteractor;
        this.statisticsFilter = statisticsFilter;
        this.stdApplicationDeviceSaver = stdApplicationDeviceSaver;
    }

    /**
     * Each method here, such as invalidateAll or clear, is invoked at once while the chain is
     * assembled. Only the work inside the returned Completables runs in this order after
     * subscription, with each step starting when the previous one completes.
     */
    public Completable clear() {
        return userGateway.removeUserData()
                .andThen(cacheController.invalidateAll())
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
                .andThen(favoritesInteractor.clearAll())
                .doOnComplete(() -> programPlanInteractor.setSyncCompletedOnceForUser(false));
    }

    /**
     * Leaves the activity, program, history, weight, notification and favorites stores untouched.
     * Unlike clear, it also calls stopAndInvalidateAll after the plain invalidateAll, and it does
     * not call programPlanInteractor.stopLoading.
     */
    public Completable clearGuest() {
        return userGateway.removeGuestData()
                .andThen(cacheController.invalidateAll())
                .andThen(singleActivityProvider.clearCache())
                .andThen(cacheController.stopAndInvalidateAll())
                .andThen(userManager.clearUser())
                .doOnComplete(() -> programPlanInteractor.setSyncCompletedOnceForUser(false));
    }
}
