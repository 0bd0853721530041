/*
 * Converts between in-memory goal trees and flat stored records, and between cached content rows
 * and the items shown to users. toGoalNodes flattens a WorkoutNode tree into one parent record
 * that lists its children's ids, plus one record per child. toGoalTree and toSimpleGoal rebuild a
 * node from a parent record and the child records the caller supplies. Review stats are split into
 * two nullable columns on the way into the cache and rejoined on the way out, and the object holds
 * no state.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.highlights.ContentMeta
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.personalized.PersonalizedContent
import com.torrodex.coach.articles.personalized.PersonalizedContentGoal
import com.torrodex.coach.articles.personalized.PersonalizedContentSimpleGoal
import com.torrodex.coach.articles.personalized.PersonalizedMeta
import com.torrodex.coach.articles.personalized.SubGoals
import com.torrodex.coach.articles.dj.CoachPlan
import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.session3.ArticleItem

object GoalMapper {

    /**
     * Only one level is kept: each child becomes a record with an empty SubGoals, so grandchildren
     * are dropped. For node 5 with children 7 and 9 the result is [5 with subGoals [7, 9], 7, 9],
     * parent first.
     */
    fun toGoalNodes(goal: WorkoutNode): List<PersonalizedContentGoal> {
        val allGoals = mutableListOf<PersonalizedContentGoal>()
        allGoals.add(
            PersonalizedContentGoal(
                id = goal.id.toLong(),
                brand = goal.brand,
                title = goal.title,
                image = goal.image,
                subGoals = SubGoals(goal.children.map { it.id.toLong() })
            )
        )
        val subContents = goal.children.map {
            PersonalizedContentGoal(
                id = it.id.toLong(),
                brand = it.brand,
                title = it.title,
                image = it.image,
                subGoals = SubGoals(emptyList())
            )
        }
        allGoals.addAll(subContents)
        return allGoals
    }

    /**
     * Children come from the subGoals argument, not from goal.subGoals, so their order and
     * membership are the caller's. The root gets position 0 and each child gets its index, so [7,
     * 9] yields 7 at position 0 and 9 at position 1.
     */
    fun toGoalTree(goal: PersonalizedContentGoal, subGoals: List<PersonalizedContentGoal>): WorkoutNode {
        return WorkoutNode(
            goal.id.toInt(),
            goal.brand,
            goal.title,
            goal.image,
            0,
            subGoals.mapIndexed { index: Int, g: PersonalizedContentGoal -> g.mapWithPosition(index) }
        )
    }

    fun toStoredItem(content: ContentMeta) = PersonalizedMeta(
        id = content.name,
        updated = content.updated
    )

    fun toContentItem(db: PersonalizedMeta) = ContentMeta(
        name = db.id,
        updated = db.updated
    )

    /**
     * Stats are stored as two separate nullable columns, and a null stats object leaves both of
     * them null.
     */
    fun toCacheEntry(content: PersonalizedItem, cacheName: MetaName) = PersonalizedContent(
        id = content.id,
        brand = content.brand,
        title = content.title,
        image = content.image,
        priority = content.priority,
        type = content.type,
        averageRating = content.stats?.averageRating,
        reviewsCount = content.stats?.reviewsCount,
        name = cacheName
    )

    /**
     * Stats are rebuilt only when both columns are non-null; if either one is missing, the item
     * has no stats at all.
     */
    fun toContent(content: PersonalizedContent) = PersonalizedItem.SimpleItem(
        id = content.id,
        brand = content.brand,
        title = content.title,
        image = content.image,
        priority = content.priority,
        type = content.type,
        stats = if (content.averageRating == null || content.reviewsCount == null) null else DCReviewStats(
            averageRating = content.averageRating,
            reviewsCount = content.reviewsCount
        )
    )

    fun toContentWithGoal(content: PersonalizedContent, goal: CoachPlan) = PersonalizedItem.ExtendedItem(
        id = content.id,
        brand = content.brand,
        title = content.title,
        image = content.image,
        priority = content.priority,
        type = content.type,
        stats = if (content.averageRating == null || content.reviewsCount == null) null else DCReviewStats(
            averageRating = content.averageRating,
            reviewsCount = content.reviewsCount
        ),
        goal = goal
    )

    fun toSimpleGoalRecord(simpleGoal: ArticleItem): PersonalizedContentSimpleGoal =
        PersonalizedContentSimpleGoal(
            id = simpleGoal.id.toLong(),
            brand = simpleGoal.brand,
            title = simpleGoal.title,
            image = simpleGoal.image,
            subGoals = SubGoals(simpleGoal.children.map { it.id.toLong() })
        )

    fun toSimpleGoal(simpleGoal: PersonalizedContentSimpleGoal, subGoals: List<PersonalizedContentGoal>): ArticleItem =
        ArticleItem(
            simpleGoal.id.toInt(),
            simpleGoal.brand,
            simpleGoal.title,
            simpleGoal.image,
            0,
            subGoals.mapIndexed { index: Int, g: PersonalizedContentGoal -> g.mapWithPosition(index) }
        )

    /**
     * Nodes built here always get an empty child list, so any rebuilt tree is at most two levels
     * deep.
     */
    private fun PersonalizedContentGoal.mapWithPosition(index: Int) = WorkoutNode(
        this.id.toInt(),
        this.brand,
        this.title,
        this.image,
        index,
        emptyList()
    )
}
