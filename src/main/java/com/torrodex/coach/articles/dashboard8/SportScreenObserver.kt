/*
 * Builds screen orientation settings by pairing each landscape flag from the saver with the sport
 * of the current training session. Each flag triggers a fresh sport lookup, and each pair becomes
 * a config whose full-session flag depends on the session's coaching state and the sport. Session
 * state is read from the holder twice: once when the sport is loaded and again when each config is
 * built.
 */
package com.torrodex.coach.articles.dashboard8

import com.torrodex.coach.articles.contracts.SportRepository
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.dm.ScreenOrientationPreferenceConfig
import com.torrodex.coach.articles.screen.ScreenOrientationSaver
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.domain.entities.sport.DCSport

class SportScreenObserver(
    private val saver: ScreenOrientationSaver,
    private val dashboardMetaInteractor: SessionStateHolder,
    private val sportsDataRepository: SportRepository
) : ScreenStateProvider {

    override fun observeScreen(): Flowable<ScreenOrientationPreferenceConfig> {
        
        val lastSettings: Flowable<Boolean> = saver.observeLandscape()

        // The lambda pairs the landscape flag it receives with the sport produced by a newly
        // created lookup for that flag.
        val stabilizedSettings: Flowable<Pair<Boolean, DCSport>> = lastSettings
            .p1 { isLandscape -> createSportStream().map { sport -> isLandscape to sport } }
        
        return stabilizedSettings
            .map { (isLandscape, sport) ->
                ScreenOrientationPreferenceConfig(
                    canShowEntireSessionView = canShowSport(sport),
                    isLandscape = isLandscape
                )
            }
    }

    /**
     * Returns true only if training data exists, its coaching config is active and the sport is
     * indoor; missing training data gives false.
     */
    private fun canShowSport(sport: DCSport): Boolean {
        val trainingData = dashboardMetaInteractor.status.trainingData
        
        return trainingData != null && trainingData.isCoachingConfigActive && sport.isIndoor
    }
    
    /**
     * The defer delays reading the session status until subscription, so each subscribed lookup
     * sees the training data current at that moment.
     */
    private fun createSportStream(): Single<DCSport> {
        return Single.defer { loadSport() }
    }

    /**
     * When there is no training data, emits DCSport.NONE without calling the repository.
     */
    private fun loadSport(): Single<DCSport> {
        val coaching = dashboardMetaInteractor.status.trainingData
        return coaching?.let { trainingData ->
            sportsDataRepository.getSport(trainingData.sportId)
        } ?: Single.just(DCSport.NONE)
    }
}
