/*
 * Supplies a pager with four fixed pages (warm-up, exercise, repetition and recovery settings),
 * whose fragments are built once when the adapter is constructed. The page content, titles and
 * item ids all index the same list, so its order must match the title positions below.
 */
package com.torrodex.coach.articles.hiltfragment3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.injection.ExerciseConfigurationFragment
import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment
import com.torrodex.coach.articles.repetition.PersonalisedRepetitionFragment
import com.torrodex.coach.articles.fragments3.WarmUpSettingsFragment
import com.torrodex.coach.articles.q4.BaseFragmentPagerAdapter
import com.geonaute.geonaute.R

class PersonalisedExercisesPagerAdapter(
    private val context: Context, fragmentManager: FragmentManager
) : BaseFragmentPagerAdapter(fragmentManager) {
    /**
     * Created eagerly, so every page exists before the pager asks for one; the position in this
     * list is the page position.
     */
    private val fragments: List<Fragment> =  listOf(WarmUpSettingsFragment.create(),ExerciseConfigurationFragment.FACTORY.create(),
        PersonalisedRepetitionFragment.FACTORY.create(),
        PersonalizedSessionRecoveryFragment.create())

    override fun getCount() = fragments.size

    /**
     * Positions 0 to 3 map to the four string resources; any other position gets an empty title
     * instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence = when(position) {
        0 -> context.getString(R.string.Personalised_Exercises_Warm_up)
        1 -> context.getString(R.string.Personalised_Exercises_Exercise)
        2 -> context.getString(R.string.Personalised_Exercises_Repetition)
        3 -> context.getString(R.string.Personalised_Exercises_Recovery)
        else -> ""
    }

    /**
     * A position outside 0 to 3 throws IndexOutOfBoundsException, because getCount keeps the pager
     * within the list.
     */
    override fun getItem(position: Int) = fragments[position]

    /**
     * Ids follow each fragment instance's hashCode, so they stay stable for this adapter but
     * change when a new adapter builds new fragments.
     */
    override fun getItemId(position: Int) = fragments[position].hashCode().toLong()


}
