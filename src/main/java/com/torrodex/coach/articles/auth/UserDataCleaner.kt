/*
 * Implements UserDataReset by chaining completables from many stores and services in the order
 * they are written. removeGuestData touches only guest data, goals, the activity provider,
 * navigation and the sync flag. clear additionally invalidates caches, cancels program sync,
 * clears activity, plan, label, history, source and note stores, dismisses the dialog, disconnects
 * the device, resets favorites and refreshes goals. Both paths reset the user manager to guest.
 */
package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.user.UserManager

import com.torrodex.coach.articles.cache2.CacheManager
import com.torrodex.coach.articles.contract.CacheStore
import com.torrodex.coach.articles.contract.DeviceConnection
import com.torrodex.coach.articles.contract.DialogController
import com.torrodex.coach.articles.contract.LabelStore
import com.torrodex.coach.articles.contract.NoteStore
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.articles.contract.WeightRepository
import com.torrodex.coach.articles.favorites6.FavoritesSource
import com.torrodex.coach.articles.navigation2.SessionNavigator
import com.torrodex.coach.articles.programplan3.ProgramEvents
import io.reactivex.Completable
import com.torrodex.coach.articles.storage3.ActivityRecorder
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.articles.usergoals.UserGoalsRepository
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.ActivityStorage
import com.torrodex.coach.articles.contracts.SelectedSourceStore

class UserDataCleaner(
    private val activityStorage: ActivityStorage,
    private val userGateway: UserProfileRepository,
    private val weightGateway: WeightRepository,
    private val userManager: UserManager,
    private val cacheController: CacheManager,
    private val coachedActivityLoader: ActivityRecorder,
    private val programPlanStorage: TrainingPlanRepository,
    private val programStorage: LabelStore,
    private val coachingHistory: CacheStore,
    private val singleActivityProvider: ActivityRepository,
    private val personalizedSessionGateway: NoteStore,
    private val programPlanSyncInteractor: ProgramEvents,
    private val notificationGateway: DialogController,
    private val statisticsFilter: SelectedSourceStore,
    private val stdApplicationDeviceSaver: DeviceConnection,
    private val favoritesInteractor: FavoritesSource,
    private val homeViewPreferenceSaver: SessionNavigator,
    private val userGoalsRepository: UserGoalsRepository,
) : UserDataReset {

    /**
     * Removes guest data first, before the provider, goals and user manager are reset.
     */
    override fun removeGuestData(): Completable {
        return userGateway.removeGuestData()
            .d(singleActivityProvider.reset())
            .d (userGoalsRepository.clearGoals())
            .d(userManager.resetToGuest())
            .d(Completable.fromAction { homeViewPreferenceSaver.popPage() })
            .u { programPlanSyncInteractor.resetSyncCompletedOnceForUser() }
    }

    /**
     * Full logout path: removes user data, then clears every listed store and leaves the user
     * manager on GUEST.
     */
    override fun clear(): Completable {
        return userGateway.removeUserData()
            .d(cacheController.invalidateAll2(this.TAG()))
            .d(singleActivityProvider.reset())
            .d(programPlanSyncInteractor.cancel().u(programPlanSyncInteractor::resetSyncCompletedOnceForUser))
            .d(userManager.resetToGuest())
            .d(activityStorage.clear())
            .d(coachedActivityLoader.clear())
            .d(programPlanStorage.clear())
            .d(programStorage.clear())
            .d(coachingHistory.clear())
            .d(statisticsFilter.clear())
            .d(personalizedSessionGateway.clearNotes())
            .d(weightGateway.getWeightSummary())
            .d(Completable.fromAction { notificationGateway.dismissDialog() })
            .d(Completable.fromAction { stdApplicationDeviceSaver.disconnect() })
            .d(favoritesInteractor.reset())
            .d(Completable.fromAction { homeViewPreferenceSaver.popPage() })
            .J(userGoalsRepository.refreshGoals())
            .d(userGoalsRepository.resetBuiltInMemory())
    }
}
