/*
 * Binds the home-screen user-goals section in one of three forms, chosen by the item's subtype: up
 * to two goal tiles, a define-goal card, or an offline goal count with a no-network notice. Each
 * form sets the visibility of the card, both goal tiles and the no-network view. This means a
 * recycled holder shows only the views of the current form. Clicks on tiles, the card or the Edit
 * link go to the matching constructor callback.
 */
package com.torrodex.coach.articles.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.GoalSectionBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.mx.HomeDefinedUserGoalsItem
import com.torrodex.coach.articles.mx.HomeEmptyUserGoalsItem
import com.torrodex.coach.articles.mx.HomeOfflineUserGoalsItem
import com.torrodex.coach.articles.mx.HomeUserGoalsItem
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.torrodex.coach.presentation.main.recommendation.UserGoalBundleArgument
import com.geonaute.geonaute.R

class UserGoalsViewHolder(
    view: View,
    private val defineGoalClickListener: () -> Unit,
    private val editGoalClickListener: () -> Unit,
    private val userGoalsItemClickListener: (UserGoalBundleArgument) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = GoalSectionBinding.bind(view)

    fun bindCardContainer(cardContainer: HomeUserGoalsItem) {
        // Only these three subtypes are handled; any other subtype would leave the views as they
        // were last bound.
        when (cardContainer) {
            is HomeDefinedUserGoalsItem -> bindGoalsBlock(binding, cardContainer.items)
            is HomeEmptyUserGoalsItem -> bindDefineGoal(binding)
            is HomeOfflineUserGoalsItem -> bindGoalCount(binding, cardContainer.itemCount)
        }
    }

    /**
     * Requires a non-empty list, because userGoals[0] is read unconditionally and an empty list
     * throws IndexOutOfBoundsException. At most two goals get tiles, but the plural title uses the
     * full size. For example, a list of 3 shows the title for 3 with only two tiles.
     */
    private fun bindGoalsBlock(
        binding: GoalSectionBinding, userGoals: List<UserGoalDomain>
    ) {

        binding.section.apply {
            val label =
                TextFormatterImpl.getPluralString(R.plurals.userGoals_Home_UserGoalsBlock_Label_BlockTitle, userGoals.size)
            setTitle(label)
            setLinkEnabled(true)
            val edit = context.getString(R.string.Common_Edit)
            setLink(edit)
            setOnLinkClickListener {
                editGoalClickListener()
            }
        }

        binding.cardView.visibility = View.GONE
        binding.userGoalNoNetwork.visibility = View.GONE
        binding.firstGoal.container.visibility = View.VISIBLE
        binding.firstGoal.label.text = userGoals[0].getListTitle()
        binding.firstGoal.icon.apply {
            val placeholderResId = R.drawable.ic_placeholder_image
            // Images are only loaded while the view's context is still alive
            if (context.isContextAlive()) {
                val glide = GlideHelper.with(context)
                // Clearing the recycled icon first drops any earlier request bound to it before
                // the new goal's image is requested.
                glide.clear(this)
                // If loadUrlWithCache returns null, the safe calls skip the placeholder and the
                // target, so the icon stays cleared.
                glide.loadUrlWithCache(userGoals[0].thumbnailImage)
                    ?.placeholder(placeholderResId)
                    ?.into(binding.firstGoal.icon)
            }
        }
        binding.firstGoal.container.setOnClickListener {
            userGoalsItemClickListener(userGoals[0].toBundleArgument())
        }
        // A single goal hides the second tile; any larger list shows exactly two tiles.
        if (userGoals.size == 1) {
            binding.secondGoal.container.visibility = View.GONE
        } else {
            binding.secondGoal.container.visibility = View.VISIBLE
            binding.secondGoal.label.text = userGoals[1].getListTitle()
            binding.secondGoal.icon.apply {
                val placeholderResId = R.drawable.ic_placeholder_image
                if (context.isContextAlive()) {
                    val glide = GlideHelper.with(context)
                    glide.clear(this)
                    glide.loadUrlWithCache(userGoals[1].thumbnailImage)
                        ?.placeholder(placeholderResId)
                        ?.into(binding.secondGoal.icon)
                }
            }
            binding.secondGoal.container.setOnClickListener {
                userGoalsItemClickListener(userGoals[1].toBundleArgument())
            }
        }
    }


    /**
     * Offline, only the goal count is known. The title uses that count, and the Edit link text is
     * shown but disabled.
     */
    private fun bindGoalCount(binding: GoalSectionBinding, count: Int) {
        binding.section.apply {
            val label =
                TextFormatterImpl.getPluralString(R.plurals.userGoals_Home_UserGoalsBlock_Label_BlockTitle, count)

            setTitle(label)
            val edit = context.getString(R.string.Common_Edit)
            setLink(edit)
            setLinkEnabled(false)
        }
        binding.cardView.visibility = View.GONE
        binding.firstGoal.container.visibility = View.GONE
        binding.secondGoal.container.visibility = View.GONE

        binding.userGoalNoNetwork.visibility = View.VISIBLE
    }


    /**
     * Empty title and link strings clear the text left by an earlier bind of this recycled holder.
     */
    private fun bindDefineGoal(binding: GoalSectionBinding) {
        binding.section.apply {
            setTitle("")
            setLink("")
        }
        binding.cardView.visibility = View.VISIBLE
        binding.firstGoal.container.visibility = View.GONE
        binding.secondGoal.container.visibility = View.GONE

        binding.userGoalNoNetwork.visibility = View.GONE

        binding.cardView.setOnClickListener {
            defineGoalClickListener()
        }
    }
}
