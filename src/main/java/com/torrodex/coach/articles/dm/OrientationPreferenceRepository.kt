/*
 * Serves screen-orientation preferences by handing auto-rotate writes and orientation reads to the
 * saver, and by joining the saved orientation with the sport fetched by id to build a start-up
 * config.
 */
package com.torrodex.coach.articles.dm

import com.torrodex.coach.articles.contracts.SportRepository
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.sport.Sport

class OrientationPreferenceRepository(
    private val saver: ScreenOrientationSaver,
    private val sportsDataRepository: SportRepository
) : OrientationPreferenceSource {

    override fun setAutoRotate(autoRotate: Boolean) {
        saver.setAutoRotate(autoRotate)
    }

    /**
     * Rotation is allowed only when the session is media and the sport is indoor, so media with an
     * outdoor sport gives false; isLandscape passes through from the saver unchanged.
     */
    override fun checkStartOrientation(sportId: Int, sessionIsMedia: Boolean): Single<ScreenOrientationPreferenceConfig> {
        return saver.observeScreenOrientation().g0().C { isLandscape: Boolean ->
            sportsDataRepository.getSport(sportId).L {
                it to isLandscape
            }
        }.L { (sport: Sport, isLandscape) ->
            ScreenOrientationPreferenceConfig(
                activityAllowsRotation = sessionIsMedia && sport.isIndoor(),
                isLandscape = isLandscape
            )
        }

    }

    override fun observeScreenOrientationOnce(): Single<Boolean> {
        return saver.observeScreenOrientation().g0()
    }

    override fun observeScreenOrientation(): Flowable<Boolean> {
        return saver.observeScreenOrientation()
    }
}
