/*
 * Adapts Animator.AnimatorListener to four optional lambdas, one per callback. Each override
 * passes the animation to its lambda and does nothing when that lambda was left null, so callers
 * supply only the events they need.
 */
package com.torrodex.coach.articles.blurview

import android.animation.Animator

class CallbackAnimatorListener(
    private val animationStartListener: ((Animator) -> Unit)? = null,
    private val animationEndListener: ((Animator) -> Unit)? = null,
    private val animationCancelListener: ((Animator) -> Unit)? = null,
    private val animationRepeatListener: ((Animator) -> Unit)? = null,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        animationRepeatListener?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        animationEndListener?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        animationCancelListener?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        animationStartListener?.invoke(animation)
    }
}
