/*
 * Chooses which Measures stream feeds the dashboard. Each time the SessionStateHolder sessions
 * stream emits, it reads isCoachingEnabled from the current status and switches to either the
 * coaching path or the plain-values path. The coaching path combines the coaching-values stream
 * with the plain-values stream, and ties both to the recommendations stream from
 * RecommendationSource. The combined stream is built once, lazily, and returned on every read of
 * source.
 */
package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.sources.RecommendationSource
import io.reactivex.Flowable
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.articles.sessionend.CoachingSessionEndData

class CoachingMeasuresSelector (
    metaInteractor: SessionStateHolder,
    private val primaryCoachingValuesSource: CoachingValuesSource,
    private val primaryPlainValuesSource: PlainValuesSource,
    private val coachingSessionEndSource: RecommendationSource
): MeasuresSource {

    private fun coachingEnd (): Flowable<CoachingSessionEndData> {
        return coachingSessionEndSource.recommendations
    }

    private fun plainValues(): Flowable<Measures> {
        return primaryPlainValuesSource.observePlainValues()
    }

    /**
     * Maps the flag to a path: true gives coachingMeasures, false gives plainValues.
     */
    private fun Boolean.measuresFor(): Flowable<Measures> {
        return when {
            this -> coachingMeasures()
            else -> plainValues()
        }
    }

    // Coaching values until the coaching session ends, plain values from then on
    private fun coachingMeasures(): Flowable<Measures> {
        // coachingEnd() is called once for each branch, so each branch reads the recommendations
        // property separately.
        val plainValuesAfterEnd = plainValues()
            .Z0(coachingEnd())
        val coachingValues = primaryCoachingValuesSource.observeCoachingValues().X0()
            .r1(coachingEnd())
        return Flowable.B0(coachingValues, plainValuesAfterEnd)
    }

    private fun selectMeasures(isCoachingEnabled: Boolean): Flowable<Measures> {
        return isCoachingEnabled.measuresFor()
    }

    /**
     * Built on first access and shared by all later reads of source. The lambda ignores the
     * emitted session value and reads the flag from status() when the emission arrives.
     */
    private val primaryMeasures: Flowable<Measures> by lazy {
        metaInteractor.sessions()
            .G { selectMeasures(metaInteractor.status().state.isCoachingEnabled) }
            .X0()
    }

    override val source: Flowable<Measures>
        get() = primaryMeasures
}
