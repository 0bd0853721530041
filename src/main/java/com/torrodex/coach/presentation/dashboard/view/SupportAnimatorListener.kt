/*
 * Adapts Animator.AnimatorListener to optional lambdas, so callers pass only the callbacks they
 * need, by name. Each override forwards the animator to its lambda and does nothing when that
 * lambda is null.
 */
package com.torrodex.coach.presentation.dashboard.view

import android.animation.Animator

class SupportAnimatorListener(
    private val animationStartListener: ((Animator) -> Unit)? = null,
    private val animationEndListener: ((Animator) -> Unit)? = null,
    private val animationCancelListener: ((Animator) -> Unit)? = null,
    private val animationRepeatListener: ((Animator) -> Unit)? = null
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        animationStartListener?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        animationEndListener?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        animationCancelListener?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        animationRepeatListener?.invoke(animation)
    }

}
