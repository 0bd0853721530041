/*
 * Reads and writes the landscape preference through the saver, and builds a rotation config when a
 * session starts. Unlike the dashboard version, the caller supplies the sport id and the media
 * flag, and only the first stored value is used.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.gateways.ScreenOrientationStateSaver
import com.torrodex.coach.domain.interactors.ScreenOrientationDashboardInteractor.ScreenOrientationPreferenceConfig

import io.reactivex.Flowable
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class ScreenOrientationStateInteractor(
    private val saver: ScreenOrientationStateSaver,
    private val sportGateway: DCSportGatewayApi
) {

    fun observeScreenOrientationLandscape(): Flowable<Boolean> =
        saver.observeScreenOrientation()

    /**
     * firstOrError takes the current value once, and it errors if the stream completes without
     * emitting.
     */
    fun checkOriginalOrientation(): Single<Boolean> =
        saver.observeScreenOrientation().firstOrError()

    /**
     * Rotation is allowed only for a media session on an indoor sport. For example, sessionIsMedia
     * false gives false for any sport.
     */
    fun checkStartOrientation(
        sportId: Int,
        sessionIsMedia: Boolean
    ): Single<ScreenOrientationPreferenceConfig> =
        saver.observeScreenOrientation().firstOrError().flatMap {
            sportGateway.getSport(sportId).map { sport ->
                Pair(sport, it)
            }
        }
            .map { (sport, isLandscapeActivated) ->
                ScreenOrientationPreferenceConfig(
                    activityAllowsRotation = if (sessionIsMedia) sport.isIndoor else false,
                    isLandscape = isLandscapeActivated
                )
            }

    fun setScreenOrientationLandscape(value: Boolean) =
        saver.setScreenOrientationLandscape(value)
}
