/*
 * Builds a live SessionState stream by combining the selected sport, the auto-sync flag and the
 * granted flag with the coaching data of one fixed SessionData. The selected sport id is resolved
 * to a Sport through the repository, and any change in one of the three sources produces a fresh
 * SessionState.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.SessionState
import com.torrodex.coach.articles.contract.PermissionState
import com.torrodex.coach.articles.contract.SyncSettings
import com.torrodex.coach.articles.contracts.CurrentSportInteractor
import com.torrodex.coach.articles.contracts.SportRepository
import io.reactivex.Observable
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.articles.sport.Sport

class SessionStateProviderImpl(
  private val dashboardImageStateSaver: PermissionState,
  private val screenLockStateSaver: SyncSettings,
  private val currentSportInteractor: CurrentSportInteractor,
  private val sportsDataRepository: SportRepository
) : SessionStateProvider2 {

  /**
   * Each emitted sport id is looked up with getSport, and the resulting Sport values are merged
   * into one stream.
   */
  private fun observeSelectedSport() = currentSportInteractor.observeSelectedSportId()
      .flatMap(sportsDataRepository::getSport)

  override fun observeSessionState(data: SessionData): Observable<SessionState> {
    val sport = observeSelectedSport()
    val screenLockState = screenLockStateSaver.observeAutoSync()
    val imageState = dashboardImageStateSaver.observeGranted()
    // combineLatest emits nothing until all three sources have emitted at least once; after that,
    // each new emission is paired with the latest values of the other two.
    return Observable.combineLatest(sport, screenLockState, imageState,
        { sport, screenLockEnabled, imageEnabled ->
          this@SessionStateProviderImpl.sessionState(sport, screenLockEnabled, imageEnabled, data)
        })
  }

  private fun sessionState(sport: Sport, screenLockEnabled: Boolean, imageEnabled: Boolean, data: SessionData) =
      with(data.coachingConfigData?.tryComponentData()) {
        SessionState(
            sport.id,
            sport.isIndoor,
            screenLockEnabled,
            imageEnabled,
            this?.isActive ?: false,
            containsACoachingSession = this != null
        )
      }
}
