/*
 * Ready-made animation sets for screen transitions: EMPTY has none, and FADE uses the same fade
 * pair for forward and back steps.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import com.torrodex.coach.presentation.R

/**
 * The four animations of a fragment transaction, in setCustomAnimations' order; 0 is none.
 */
data class AnimationDescriptor(
    @AnimatorRes @AnimRes val enter: Int = 0,
    @AnimatorRes @AnimRes val exit: Int = 0,
    @AnimatorRes @AnimRes val popEnter: Int = 0,
    @AnimatorRes @AnimRes val popExit: Int = 0
) {
    companion object {
        val EMPTY = AnimationDescriptor()

        val FADE = AnimationDescriptor(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)

        /**
         * Going forward, the new screen enters from the right and the old one leaves to the left;
         * on a pop, both move the other way.
         */
        val FROM_RIGHT = AnimationDescriptor(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
