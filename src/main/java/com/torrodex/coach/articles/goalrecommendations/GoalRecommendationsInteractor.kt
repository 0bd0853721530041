/*
 * Turns a goal id into content previews: it finds the matching goal among the user's goals, groups
 * that goal's content ids by type, and hands the resulting map to the preview fetcher. Content
 * whose type string is not one of the three known constants is dropped, and a missing goal or null
 * content list yields an empty map instead of an error.
 */
package com.torrodex.coach.articles.goalrecommendations

import com.torrodex.coach.articles.content4.ContentPreview
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.contentpreview2.ContentPreviewFetcher
import io.reactivex.Single
import com.torrodex.coach.articles.support.toSingle
import com.torrodex.coach.articles.usergoals.UserGoalContent
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.torrodex.coach.articles.usergoals.UserGoalsRepository

internal class GoalRecommendationsInteractor(
    private val userGoalsRepository: UserGoalsRepository,
    private val contentPreviewInteractor: ContentPreviewFetcher,
) : GoalRecommendationsSource {

    companion object {
        const val GOAL_CONTENT_TYPE_ADVICE = "advice"
        const val GOAL_CONTENT_TYPE_PROGRAM = "program"
        const val GOAl_CONTENT_TYPE_SIMPLE_SESSION = "session"
    }

    override fun getRecommendations(goalId: String): Single<List<ContentPreview>> {
        return userGoalsRepository
            .userGoals
            .C { userGoals -> groupContentByType(findGoalContentList(userGoals, goalId)) }
            .C { contentIds -> contentPreviewInteractor.fetchPreviews(contentIds) }
    }

    /**
     * Comparison is exact and case-sensitive, so a stored type such as "Advice" maps to null.
     */
    private fun toContentType(goalContentType: String): ContentType? {
        return when (goalContentType) {
            GOAL_CONTENT_TYPE_ADVICE -> ContentType.ADVICE
            GOAL_CONTENT_TYPE_PROGRAM -> ContentType.PROGRAM
            GOAl_CONTENT_TYPE_SIMPLE_SESSION -> ContentType.SIMPLE_SESSION
            else -> null
        }
    }

    /**
     * Returns the content of the first goal whose id matches, or null when no goal matches.
     */
    private fun findGoalContentList(userGoalsList: List<UserGoalDomain>, goalId: String) =
        userGoalsList.find { it.id == goalId }?.content

    /**
     * Example: items (advice,a1), (program,p1), (advice,a2), (video,v1) give {ADVICE=[a1,a2],
     * PROGRAM=[p1]}; the video group maps to null and is dropped, and ids keep their original
     * order within a group.
     */
    private fun groupContentByType(userGoalsContentList: List<UserGoalContent>?)
            : Single<Map<ContentType, List<String>>> {
        return userGoalsContentList
            ?.groupBy { it.type }
            ?.mapNotNull { (goalContentTypeString, goalsContent) ->
                val goalContentType = toContentType(goalContentTypeString)
                goalContentType?.let {
                    goalContentType to goalsContent.map { it.id }
                }
            }
            ?.toMap()
            ?.toSingle()
            ?: emptyMap<ContentType, List<String>>().toSingle()
    }

}
