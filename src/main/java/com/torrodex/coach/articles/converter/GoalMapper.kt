/*
 * Builds WorkoutNode trees from goal DTOs. A goal becomes a node whose children are its sub-goals,
 * and a session goal becomes an ArticleItem whose items are the same kind of sub-goal nodes.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.program.WorkoutNode
import com.torrodex.coach.articles.session3.ArticleItem
import com.torrodex.coach.articles.program2.GoalDto
import com.torrodex.coach.articles.session5.GoalSessionDto

object GoalMapper {

    /**
     * Sub-goals are always leaves: their own subGoals are ignored and children is empty, so a tree
     * is at most two levels deep.
     */
    private fun toSubGoal(subGoal: GoalDto) =
        WorkoutNode(
            model = subGoal.modelId,
            sport = BrandResolver.resolveBrand(subGoal.brandId),
            title = subGoal.title,
            productId = subGoal.productId.toString(),
            count = subGoal.count,
            children = emptyList()
        )

    fun toGoal(goal: GoalDto) =
        WorkoutNode(
            model = goal.modelId,
            sport = BrandResolver.resolveBrand(goal.brandId),
            title = goal.title,
            productId = goal.productId.toString(),
            count = goal.count,
            children = goal.subGoals.map(this::toSubGoal)
        )

    /**
     * Differs from toGoal only in the target type and in copying repeat where toGoal copies count.
     */
    fun toSimpleGoal(goal: GoalSessionDto) =
        ArticleItem(
            model = goal.modelId,
            sport = BrandResolver.resolveBrand(goal.brandId),
            title = goal.title,
            productId = goal.productId.toString(),
            repeat = goal.repeat,
            items = goal.subGoals.map(this::toSubGoal)
        )

}
