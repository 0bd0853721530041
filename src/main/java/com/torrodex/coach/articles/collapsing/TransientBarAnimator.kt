/*
 * Animates a transient bar frame's height. The MessageBar fills the frame's text and icons and
 * returns the target height, and a ValueAnimator steps from the measured height to that target.
 * Each step resizes the frame and, when another view is given, sets that view's bottom margin to
 * match. Every started animator is kept in a list so cancelAnimations can stop them all. The
 * latest bar animation is also held in a property that cancels the previous one when replaced.
 */
package com.torrodex.coach.articles.collapsing

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.messagebar.MessageBar
import com.geonaute.geonaute.R
import java.util.ArrayList
import java.util.Collections
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TransientBarAnimator {

    /**
     * Each animated height goes to the frame's layout size and, when a companion view is given, to
     * that view's bottom margin.
     */
    private class HeightChangeCallback(
        private val frame: ViewGroup,
        private val animationViewHeight: ViewGroup?
    ) : (Int) -> Unit {
        override fun invoke(height: Int) {
            setLayoutSize(frame, height)
            if (animationViewHeight != null)
                setMargins(animationViewHeight, bottom = height)
        }
    }

    private class IntAnimationListener(private val onChange: (Int) -> Unit) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Animators built with ofInt yield Int values, so this cast holds for those made by
         * startHeightAnimation.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) =
            onChange(animation.animatedValue as Int)
    }

    // Cancels the previous animation whenever a new one is set
    private class AnimationHolderProperty(initialValue: ValueAnimator?) :
        ObservableProperty<ValueAnimator?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ValueAnimator?, newValue: ValueAnimator?) {
            oldValue?.cancel()
        }
    }

    /**
     * Finished animators stay in this list until cancelAnimations empties it.
     */
    private val animations = Collections.synchronizedList(ArrayList<ValueAnimator>())
    private val transientAnimationDelegate = AnimationHolderProperty(null)
    /**
     * Assigning a new animator here cancels the one it replaces.
     */
    private var transientMessageAnimation by transientAnimationDelegate

    fun startHeightAnimation(from: Int, to: Int, onChange: (Int) -> Unit): ValueAnimator =
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener(IntAnimationListener(onChange))
            animations.add(this)
            start()
        }

    fun animateTransientBarLayout(animationViewHeight: ViewGroup?, frame: ViewGroup, messageBar: MessageBar?) {
        val oldHeight = frame.measuredHeight
        // With no message bar the target stays 0. For example, a measured 120 animates from 120
        // down to 0.
        var newHeight = 0
        messageBar?.also {
            val text = frame.findViewById<TextView>(R.id.transientBarMessageText)
            val iconL = frame.findViewById<ImageView>(R.id.transientBarIconLeft)
            val iconR = frame.findViewById<ImageView>(R.id.transientBarIconRight)
            newHeight = it.applyTo(frame, text, iconL, iconR)
        }
        frame.requestLayout()
        val text = frame.findViewById<TextView>(R.id.transientBarMessageText)
        text.requestLayout()
        // Equal heights start no animator, so a held animation keeps running.
        if (oldHeight != newHeight)
            transientMessageAnimation = startHeightAnimation(oldHeight, newHeight, HeightChangeCallback(frame, animationViewHeight))
    }

    /**
     * Does the same layout and animation, but no companion view's margin is moved.
     */
    fun updateTransientBar(frame: ViewGroup, messageBar: MessageBar?) =
        animateTransientBarLayout(null, frame, messageBar)

    /**
     * Cancels every animator started here, including the held transient one, then empties the
     * list.
     */
    fun cancelAnimations() {
        animations.forEach {
            it.cancel()
        }
        animations.clear()
    }
}
