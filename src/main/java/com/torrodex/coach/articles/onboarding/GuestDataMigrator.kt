/*
 * Builds the guest-to-account migration as one reactive chain. Measures, favourite sports, goals
 * and guest-data removal are joined with d in that order. u then attaches onMigrationComplete, and
 * toSingleDefault turns the result into a Single of OnboardingProgress.
 */
package com.torrodex.coach.articles.onboarding

import com.torrodex.coach.articles.actions.ActionPool
import com.torrodex.coach.articles.auth.UserDataReset
import com.torrodex.coach.articles.cache2.CacheManager
import com.torrodex.coach.articles.contract.SportIdsStore
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.articles.gh.DelayedAction
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.onboarding6.OnboardingProgress
import io.reactivex.Completable
import io.reactivex.Single

class GuestDataMigrator internal constructor(
    private val actionPool: ActionPool,
    private val userGateway: UserProfileRepository,
    private val favoriteSportsGateway: SportIdsStore,
    private val userDataClearer: UserDataReset,
    private val personalizedCacheController: CacheManager,
    private val migrateGuestGoalsCommand: UserGoalsUpdater
) {
    
    /**
     * The emitted OnboardingProgress always sets its third, fifth, sixth and seventh flags to true
     * and its fourth to false. The first, second and last flags come from this method's arguments.
     */
    fun migrateGuestData(
        identityCompleted: Boolean, agreementsAccepted: Boolean, notificationsConfigured: Boolean
    ): Single<OnboardingProgress> = migrateGuestMeasures().d(migrateGuestSports())
        .d(migrateGuestGoalsCommand.updateUserGoals())
        .d(userDataClearer.removeGuestData()).u { onMigrationComplete() }.toSingleDefault(
            OnboardingProgress(
                identityCompleted, agreementsAccepted, true, false, true, true, true, notificationsConfigured
            )
        )
    
    /**
     * The lambda passed to u receives the measures and pairs updateMeasures with saveUserMeasures
     * for those same values.
     */
    private fun migrateGuestMeasures(): Completable = userGateway.observeMeasuresChanges().u { measures ->
        userGateway.updateMeasures(measures)
            .d(userGateway.saveUserMeasures(measures))
    }
    
    /**
     * Hands the same stored sport ids to setSportIds and then, through d, to addSportIds.
     */
    private fun migrateGuestSports(): Completable =
        favoriteSportsGateway.sportIds.flatMapCompletable { ids ->
            favoriteSportsGateway
                .setSportIds(ids).d(
                    favoriteSportsGateway.addSportIds(
                        ids
                    )
                )
        }
    
    /**
     * Queues a delayed SHOW_ACCOUNT_CREATED action and refreshes the favourite-sports and profile
     * cache entries, tagged with "MigrateGuestDataCommand".
     */
    private fun onMigrationComplete() {
        actionPool.addAction(DelayedAction(DelayedActionType.SHOW_ACCOUNT_CREATED))
        personalizedCacheController.refresh(
            "MigrateGuestDataCommand",
            MetaName.USER_FAVORITE_SPORTS,
            MetaName.USER_PROFILE
        )
    }
    
    companion object
    
}
