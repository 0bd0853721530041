/*
 * Holds four animation resource ids, enter, exit, popEnter and popExit, with ready-made presets in
 * the companion object.
 */
package com.torrodex.coach.articles.navigation4

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import com.geonaute.geonaute.R

data class AnimationDescriptor(
    @AnimatorRes @AnimRes val enter: Int,
    @AnimatorRes @AnimRes val exit: Int,
    @AnimatorRes @AnimRes val popEnter: Int = 0,
    @AnimatorRes @AnimRes val popExit: Int = 0
) {
    /**
     * The no-arg constructor gives 0 for all four ids, which NONE uses.
     */
    constructor() : this(0, 0)

    companion object {
        val NONE = AnimationDescriptor()

        val FADE = AnimationDescriptor(
            enter = R.animator.fade_in,
            exit = R.animator.fade_out,
            popEnter = R.animator.fade_in,
            popExit = R.animator.fade_out
        )

        // The pop ids mirror the forward ids, entering from the left and exiting to the right.
        val SLIDE = AnimationDescriptor(
            enter = R.anim.enter_from_right,
            exit = R.anim.exit_to_left,
            popEnter = R.anim.enter_from_left,
            popExit = R.anim.exit_to_right
        )
    }
}
