/*
 * Moves guest data onto a user account in sequence. First the guest measures are initialized for
 * the user and pushed, then the guest favorite sport ids are saved for the user and pushed, and
 * then the guest data is cleared. Each step starts only after the previous one completes, and an
 * error stops the chain and goes to the subscriber. On success it emits an onboarding progress and
 * queues the account-created delayed action.
 */
package com.torrodex.coach.domain.onboarding;

import com.torrodex.coach.domain.action.ActionPool;
import com.torrodex.coach.domain.action.model.DelayedAction;
import com.torrodex.coach.domain.action.model.DelayedActionType;
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi;
import com.torrodex.coach.domain.gateways.UserGatewayApi;
import com.torrodex.coach.domain.onboarding.model.OnboardingProgress;
import com.torrodex.coach.domain.user.UserDataClearer;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class MigrateGuestDataCommand {


    private final ActionPool actionPool;
    private final UserGatewayApi userGateway;
    private final FavoriteSportsGatewayApi favoriteSportsGateway;
    private final UserDataClearer userDataClearer;

    @Inject
    MigrateGuestDataCommand(ActionPool actionPool, UserGatewayApi userGateway, FavoriteSportsGatewayApi favoriteSportsGateway, UserDataClearer userDataClearer) {

        this.actionPool = actionPool;
        this.userGateway = userGateway;
        this.favoriteSportsGateway = favoriteSportsGateway;
        this.userDataClearer = userDataClearer;
    }

    /**
     * The two agreement flags pass straight into the emitted OnboardingProgress. The progress
     * object and the clearGuest Completable are created when execute is called, but andThen
     * subscribes to clearGuest only after both migrations complete.
     */
    public Single<OnboardingProgress> execute(boolean agreementsVisibilitySource, boolean agreementsVisibilityCurrent) {
        return migrateGuestMeasures()
                .andThen(migrateGuestSports())
                .andThen(userDataClearer.clearGuest())
                .toSingleDefault(new OnboardingProgress(agreementsVisibilitySource, agreementsVisibilityCurrent, true, true, true, null))
                .doOnSuccess(progress -> actionPool.addAction(new DelayedAction(DelayedActionType.SHOW_ACCOUNT_CREATED)));
    }

    private Completable migrateGuestMeasures() {
        return userGateway.getLocalGuestMeasures()
                .flatMapCompletable(measures -> userGateway.initializeUserMeasures(measures)
                        .andThen(userGateway.pushUserMeasures(measures))
                );
    }

    private Completable migrateGuestSports() {
        return favoriteSportsGateway.getGuestFavoriteSportIds()
                .flatMapCompletable(favoriteSportIds -> favoriteSportsGateway.saveUserFavoriteSportIds(favoriteSportIds)
                        .andThen(favoriteSportsGateway.pushFavoriteSports(favoriteSportIds))
                );
    }
}
