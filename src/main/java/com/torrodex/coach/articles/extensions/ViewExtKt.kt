/*
 * View utilities for layout timing, fade animations, margin, padding and size edits, measuring,
 * inflating and walking the view tree. Edit helpers keep the current value for any null argument.
 * The measure helpers use ScreenMetrics for their default limits and reuse an earlier measured
 * value unless it is zero or remeasure is set. forEachView walks the tree depth-first with a depth
 * cap.
 */
package com.torrodex.coach.articles.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.doOnLayout
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.geonaute.geonaute.R
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

/**
 * Execute the given listener as soon as the View is measured.
 */
fun <T : View> T.onMeasured(listener: T.() -> Unit) {
    // doOnLayout runs the listener at once if the view is already laid out with no layout pending,
    // and otherwise once after the next layout.
    doOnLayout {
        listener(this)
    }
}

fun fadeIn(view: View?) {
    view?.apply {
        // The view is made visible before animating. Alpha is not reset first, so a view already
        // at the target alpha shows no fade.
        visibility = View.VISIBLE
        animate().alpha(
                resources.getInteger(R.integer.animation_alpha_one).toFloat()
        ).setDuration(
                resources.getInteger(R.integer.animation_time).toLong() // ms
        )
    }
}

fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // The layout params must be MarginLayoutParams or the cast throws. Reassigning them makes the
    // view request a new layout.
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(left ?: leftMargin, top ?: topMargin, right ?: rightMargin, bottom ?: bottomMargin)
    }
}

fun View.setPaddingAll(padding: Int) {
    setPadding(padding, padding, padding, padding)
}

fun View.setPaddingVerticalHorizontal(vertical: Int? = null, horizontal: Int? = null) {
    // horizontal sets left and right, and vertical sets top and bottom.
    setPadding(horizontal ?: paddingLeft,
            vertical ?: paddingTop,
            horizontal ?: paddingRight,
            vertical ?: paddingBottom)
}

fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
}

fun View.setLayoutSize(desiredHeight: Int? = null, desiredWidth: Int? = null) {
    // The params are changed in place and then reassigned, so the view requests a layout.
    layoutParams = layoutParams.apply {
        desiredHeight?.let { this.height = it }
        desiredWidth?.let { this.width = it }
    }
}

fun setVisibleOrGone(view: View?, visible: Boolean) {
    // A null view is ignored.
    view?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The JvmName keeps this extension on View? from clashing with the top-level function above, whose
 * JVM signature would be the same.
 */
@JvmName("setVisibleOrGoneOf")
fun View?.setVisibleOrGone(visible: Boolean) = setVisibleOrGone(this, visible)

/**
 * By default the width is capped at the screen width and the height is unconstrained, which gives
 * the natural wrapped height. A measuredHeight of 0 forces a measure pass.
 */
fun View.measureHeight(
    widthMeasureSpec: Int = makeMeasureSpec(ScreenMetrics.screenWidth, AT_MOST),
    heightMeasureSpec: Int = makeMeasureSpec(0, UNSPECIFIED),
    remeasure: Boolean = false
) = if (measuredHeight <= 0 || remeasure) {
    measure(widthMeasureSpec, heightMeasureSpec)
    measuredHeight
} else measuredHeight

/**
 * This mirrors measureHeight: the width is unconstrained and the height is capped at the screen
 * height.
 */
fun View.measureWidth(
    widthMeasureSpec: Int = makeMeasureSpec(0, UNSPECIFIED),
    heightMeasureSpec: Int = makeMeasureSpec(ScreenMetrics.screenHeight, AT_MOST),
    remeasure: Boolean = false
) = if (measuredWidth <= 0 || remeasure) {
    measure(widthMeasureSpec, heightMeasureSpec)
    measuredWidth
} else measuredWidth


fun fadeOut(view: View?) {
    view?.apply {
        // The view becomes GONE only in the end action, which a cancelled animation does not run.
        animate().alpha(
                resources.getInteger(R.integer.animation_alpha_zero).toFloat()
        ).setDuration(
                resources.getInteger(R.integer.animation_time).toLong() // ms
        ).withEndAction(
                Runnable { this.visibility = View.GONE }
        )
    }
}

/**
 * The receiver is the layout id.
 */
fun @receiver:LayoutRes Int.inflateLayout(root: ViewGroup, attachToRoot: Boolean = false): View {
    return root.inflateInto(this, attachToRoot)
}

/**
 * With attachToRoot false, the root only supplies layout params.
 */
fun ViewGroup.inflateInto(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    context.layoutInflater.inflate(layoutId, this, attachToRoot)

fun ViewGroup.inflateDetached(@LayoutRes layoutId: Int): View =
        LayoutInflater.from(context).inflate(layoutId, this, false)


/**
 * Depth 0 is the receiver itself, so maxDepth 0 checks only the receiver and 1 adds its direct
 * children.
 */
fun <T : View> View.forEachView(
    filter: KClass<out T>,
    maxDepth: Int = Int.MAX_VALUE,
    onEach: T.() -> Unit
) {
    forEachViewRecursive(this, filter, onEach, maxDepth, 0)
}

private fun <T : View> forEachViewRecursive(
    view: View,
    filter: KClass<out T>,
    onEach: T.() -> Unit,
    maxDepth: Int,
    currentDepth: Int
) {
    // safeCast yields null for views that do not match, so onEach runs only for instances of
    // filter or its subclasses. Each view is handled before its children.
    filter.safeCast(view)?.also { onEach(it) }

    // The walk descends through groups that do not match too, so deeper matches are still found.
    if (currentDepth < maxDepth && view is ViewGroup) {
        for (childViewIndex in 0 until view.childCount) {
            view.getChildAt(childViewIndex)?.let {
                forEachViewRecursive(it, filter, onEach, maxDepth, currentDepth + 1)
            }
        }
    }
}
