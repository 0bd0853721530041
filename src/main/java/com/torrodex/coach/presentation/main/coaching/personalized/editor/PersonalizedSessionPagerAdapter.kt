/*
 * Gives a pager host the four editor pages (warm-up, exercise, repetition, recovery) as fragments,
 * with titles from string resources.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise.PersonalizedSessionExerciseFragment
import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment
import com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.PersonalizedSessionRepetitionFragment
import com.torrodex.coach.presentation.main.coaching.personalized.editor.warmup.PersonalizedSessionWarmUpFragment

class PersonalizedSessionPagerAdapter(
        val context: Context,
        fragmentManager: FragmentManager)
    : FragmentPagerAdapter(fragmentManager) {

    /**
     * The fragments are created once, when the adapter is built, and reused. Their order must
     * match the positions in getPageTitle.
     */
    private val items: List<Fragment> = listOf(PersonalizedSessionWarmUpFragment.newInstance(),
            PersonalizedSessionExerciseFragment.newInstance(),
            PersonalizedSessionRepetitionFragment.newInstance(),
            PersonalizedSessionRecoveryFragment.newInstance())

    override fun getItem(position: Int): Fragment = items[position]

    override fun getCount(): Int = items.size

    /**
     * The id comes from the fragment instance's hashCode, which stays the same for this adapter's
     * fixed fragments.
     */
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    /**
     * Positions 0 to 3 follow the order of items; any other position gets an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.Personalised_Exercises_Warm_up)
            1 -> context.getString(R.string.Personalised_Exercises_Exercise)
            2 -> context.getString(R.string.Personalised_Exercises_Repetition)
            3 -> context.getString(R.string.Personalised_Exercises_Recovery)
            else -> ""
        }
    }
}
