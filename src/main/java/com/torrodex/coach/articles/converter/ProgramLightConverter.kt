/*
 * Turns light programs plus review statistics into CoachingItemPreview entries.
 * convertProgramsLight indexes the statistics by resourceId and then maps every program, in order,
 * through convertProgramLight. That step builds the preview and adds review stats only when a
 * statistic's resourceId matches the program's modelId. No program is dropped, so output and input
 * have the same size.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.model2.ProgramsLightAndStatsDto
import com.torrodex.coach.articles.program2.ProgramLight
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.domain.entities.review.DCReviewStats
object ProgramLightConverter {
    private fun convertProgramLight(
            programLight: ProgramLight,
            statistics: ReviewStatistic?
    ): CoachingItemPreview {
        return CoachingItemPreview
                .fromProgramLight(
                        id = programLight.modelId,
                        title = programLight.title,
                        brandId = ArticleFragments.findSportType(programLight.brandId),
                        imageURl = programLight.image,
                        frequency = programLight.frequency,
                        state = SessionStateMapper.toSessionState(programLight.state),
                        reviewStats = statistics?.let {
                            // Null when no statistic shares this program's modelId, and the
                            // preview then carries no review stats.
                            DCReviewStats(
                                    average = statistics.reviewsAvg,
                                    count = statistics.reviewsCount
                            )
                        }
                )
    }

    fun convertProgramsLight(
            programsLightAndStats: ProgramsLightAndStatsDto
    ): List<CoachingItemPreview> {
        val statistics = mutableMapOf<String, ReviewStatistic>()
        // A later statistic with a repeated resourceId replaces the earlier one.
        programsLightAndStats.statistics.forEach { statistic ->
            statistics[statistic.resourceId] = statistic
        }

        // Programs are matched by modelId, so a program with modelId "p1" gets the statistic whose
        // resourceId is "p1".
        return programsLightAndStats.programs.map { programLight ->
            convertProgramLight(
                    programLight = programLight,
                    statistics = statistics[programLight.modelId]
            )
        }
    }
}
