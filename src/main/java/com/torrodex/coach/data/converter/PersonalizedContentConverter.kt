/*
 * Maps personalized-content records between local database rows and domain entities, in both
 * directions, for content previews, their meta, per-resource ratings and goal trees. Goal trees
 * are flattened on write: the parent row keeps its children's ids, and each child becomes its own
 * row with an empty child list. On read, the caller supplies the parent row and its child rows,
 * and child positions come from the order of that list. Brands are stored by id and rebuilt
 * through BrandConverter.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.converter.coaching.BrandConverter
import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContent
import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentGoal
import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentRating
import com.torrodex.coach.data.local.personalized.db.DBPersonalizedContentSimpleGoal
import com.torrodex.coach.data.local.personalized.db.DBPersonalizedMeta
import com.torrodex.coach.data.local.personalized.db.ListOfLongs
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta
import com.torrodex.coach.domain.entities.review.DCReviewStats

object PersonalizedContentConverter {

    fun contentToDomain(db: DBPersonalizedContent): DCPersonalizedContentPreview {
        return DCPersonalizedContentPreview(
            db.id,
            BrandConverter.convert(db.brandId),
            db.title,
            db.image,
            db.priority,
            db.type
        )
    }

    /**
     * The meta's name is stored on each content row, linking the content to the meta record it was
     * saved with.
     */
    fun contentToDatabase(content: DCPersonalizedContentPreview, meta: DCPersonalizedMeta): DBPersonalizedContent {
        return DBPersonalizedContent(
            content.id,
            content.brand.brandId,
            content.title,
            content.image,
            content.priority,
            meta.name,
            content.type
        )
    }

    /**
     * The row's id holds the meta name, matching what metaToDatabase writes.
     */
    fun metaToDomain(db: DBPersonalizedMeta): DCPersonalizedMeta {
        return DCPersonalizedMeta(
            db.id,
            db.updated
        )
    }

    fun metaToDatabase(content: DCPersonalizedMeta): DBPersonalizedMeta {
        return DBPersonalizedMeta(
            content.name,
            content.updated
        )
    }

    /**
     * The count is stored as a Long and narrowed to Int here. The pair's first value is the
     * resource id, so callers can build a map keyed by resource.
     */
    fun ratingToDomain(rating: DBPersonalizedContentRating): Pair<String, DCReviewStats> {
        return rating.resourceId to
                DCReviewStats(
                    rating.id,
                    rating.rating,
                    rating.count.toInt(),
                )
    }

    fun ratingToDatabase(key: String, value: DCReviewStats): DBPersonalizedContentRating {
        return DBPersonalizedContentRating(
            id = value.id,
            rating = value.averageRating,
            count = value.reviewsCount.toLong(),
            resourceId = key,
        )
    }

    /**
     * The parent row comes first, then one row per child. For example, goal 5 with children 7 and
     * 8 gives three rows: 5 listing [7, 8], then 7 and 8 with empty lists. A goal with no brand is
     * stored with brand id -1.
     */
    fun goalToDatabase(goal: ProgramGoal): List<DBPersonalizedContentGoal> {
        val list = mutableListOf<DBPersonalizedContentGoal>()
        list.add(
            DBPersonalizedContentGoal(
                goal.id.toLong(),
                (goal.brand?.brandId ?: -1).toLong(),
                goal.title,
                goal.image,
                ListOfLongs(goal.children.map { it.id.toLong() })
            )
        )
        list.addAll(
            goal.children.map {
                DBPersonalizedContentGoal(
                    it.id.toLong(),
                    (it.brand?.brandId ?: -1).toLong(),
                    it.title,
                    it.image,
                    ListOfLongs(emptyList()),
                )
            }
        )
        return list
    }

    /**
     * Unlike goalToDatabase, this returns only the single row, and its children appear only as
     * ids.
     */
    fun simpleGoalToDatabase(simpleGoal: SimpleSessionGoal): DBPersonalizedContentSimpleGoal {
        return DBPersonalizedContentSimpleGoal(
            simpleGoal.id.toLong(),
            (simpleGoal.brand?.brandId ?: -1).toLong(),
            simpleGoal.title,
            simpleGoal.image,
            ListOfLongs(simpleGoal.children.map { it.id.toLong() })
        )
    }

    /**
     * The root gets position 0, and each sub-goal gets its index in subGoals, so [7, 8] yields
     * positions 0 and 1. A stored brand of -1 is passed to BrandConverter unchanged.
     */
    fun goalsToDomain(goal: DBPersonalizedContentGoal, subGoals: List<DBPersonalizedContentGoal>): ProgramGoal {
        return ProgramGoal(
            goal.id.toInt(),
            BrandConverter.convert(goal.brand.toInt()),
            goal.title,
            goal.image,
            0,
            subGoals.mapIndexed { index: Int, subGoal -> subgoalToDomain(index, subGoal) },
        )
    }

    fun simpleGoalToDomain(simpleGoal: DBPersonalizedContentSimpleGoal, subGoals: List<DBPersonalizedContentGoal>): SimpleSessionGoal {
        return SimpleSessionGoal(
            simpleGoal.id.toInt(),
            BrandConverter.convert(simpleGoal.brand.toInt()),
            simpleGoal.title,
            simpleGoal.image,
            0,
            subGoals.mapIndexed { index: Int, subGoal -> subgoalToDomain(index, subGoal) },
        )
    }

    /**
     * Sub-goals are rebuilt with no children of their own, matching the empty child lists that
     * goalToDatabase writes for them.
     */
    private fun subgoalToDomain(position: Int, subGoal: DBPersonalizedContentGoal): ProgramGoal {
        return ProgramGoal(
            subGoal.id.toInt(),
            BrandConverter.convert(subGoal.brand.toInt()),
            subGoal.title,
            subGoal.image,
            position,
            listOf()
        )
    }
}
