/*
 * Extension functions for Android views: they show or hide views directly or with an alpha fade,
 * inflate layouts or view bindings against a parent, measure a view before layout, walk a view
 * tree by type, and update size, padding and margins in part. The functions share no state. Each
 * works only on its receiver's visibility, animator, layout params or padding. In the partial
 * updaters, a null argument keeps the view's current value.
 */
package com.torrodex.coach.presentation.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

/**
 * map runs the null-safe single-view overload on each element, so the result is only a list of
 * Unit values.
 */
fun Iterable<View>.changeVisibility(visible: Boolean) = map { it.changeVisibility(visible) }

fun View?.changeVisibility(visible: Boolean) {
    this?.isVisible = visible
}

fun View?.hideWithAlphaAnimation() {
    this?.apply {
        animate()
            .alpha(resources.getInteger(R.integer.animation_alpha_zero).toFloat())
            .setDuration(resources.getInteger(R.integer.animation_time).toLong())
            .withEndAction {
                isVisible = false
            }
    }
}

fun View?.showWithAlphaAnimation() {
    this?.apply {
        // The view is made visible before the fade starts so the fade can be seen. Alpha is not
        // reset first, so a view already at full alpha simply appears.
        isVisible = true
        animate()
            .alpha(resources.getInteger(R.integer.animation_alpha_one).toFloat())
            .setDuration(resources.getInteger(R.integer.animation_time).toLong())
    }
}

fun ViewGroup.inflateView(@LayoutRes layoutId: Int): View {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(layoutId, this, false)
}

/**
 * A cached measuredHeight above zero is returned without measuring unless remeasure is true. The
 * default specs give the wrap-content height for a width of at most the screen width.
 */
fun View.getForceMeasuredHeight(
    widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(
        DecathlonGuideline.screenWidth,
        View.MeasureSpec.AT_MOST
    ),
    heightMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED
    ),
    remeasure: Boolean = false
): Int = if (measuredHeight > 0 && !remeasure) measuredHeight else {
    measure(widthMeasureSpec, heightMeasureSpec)
    measuredHeight
}

/**
 * Mirrors getForceMeasuredHeight with the axes swapped: the height is capped at screen height and
 * the width is unspecified.
 */
fun View.getForceMeasuredWidth(
    widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED
    ),
    heightMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(
        DecathlonGuideline.screenHeight,
        View.MeasureSpec.AT_MOST
    ),
    remeasure: Boolean = false
): Int = if (measuredWidth > 0 && !remeasure) measuredWidth else {
    measure(widthMeasureSpec, heightMeasureSpec)
    measuredWidth
}

fun <T : View> View.iterateChildren(
    filter: KClass<out T>,
    deepLevel: Int = Int.MAX_VALUE,
    onEach: (T) -> Unit
) {
    // Visits the view and its descendants down to deepLevel
    fun process(v: View, level: Int) {
        // Only views that are instances of filter reach onEach, but views that do not match are
        // still searched for matching children. The receiver is level 0, so deepLevel 1 covers the
        // receiver and its direct children.
        filter.safeCast(v)?.let { onEach(it) }
        if (level >= deepLevel) return
        (v as? ViewGroup?)?.forEach {
            it?.let { process(it, level + 1) }
        }
    }
    process(this, 0)
}

fun <T : View> T.onMeasured(listener: (T) -> Unit) =
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself before running the callback, so the callback runs only
            // once. Returning true lets that frame draw.
            viewTreeObserver.removeOnPreDrawListener(this)
            listener(this@onMeasured)
            return true
        }
    })

fun View.applySize(desiredHeight: Int? = null, desiredWidth: Int? = null) {
    // The existing params are changed in place and then assigned back, because the setter makes
    // the view request a new layout.
    val updatedLayoutParams = layoutParams.apply {
        desiredHeight?.let { height = it }
        desiredWidth?.let { width = it }
    }
    layoutParams = updatedLayoutParams
}

fun View.applyPadding(padding: Int) {
    setPadding(padding, padding, padding, padding)
}

/**
 * Only the given axes change. For example, applyPadding(vertical = 8) sets top and bottom to 8 and
 * keeps left and right.
 */
fun View.applyPadding(vertical: Int? = null, horizontal: Int? = null) {
    applyPadding(
        left = horizontal,
        top = vertical,
        right = horizontal,
        bottom = vertical
    )
}

fun View.applyPadding(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom
    )
}

fun View.applyMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // updateLayoutParams casts to MarginLayoutParams, so the view's params must be of that type or
    // a subclass.
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        setMargins(
            left ?: leftMargin,
            top ?: topMargin,
            right ?: rightMargin,
            bottom ?: bottomMargin
        )
    }
}

/**
 * Lets a layout id be inflated in receiver form, as in R.layout.x.inflate(parent).
 */
fun @receiver:LayoutRes Int.inflate(
    root: ViewGroup,
    attachToRoot: Boolean = false
) = root.inflateChild(this, attachToRoot)

fun ViewGroup.inflateChild(
    @LayoutRes layoutId: Int,
    attachToRoot: Boolean = false
): View = context.inflater.inflate(layoutId, this, attachToRoot)

/**
 * bindingFactory matches the generated static inflate(LayoutInflater, ViewGroup, Boolean) of a
 * binding class, so FooBinding::inflate can be passed.
 */
fun <Binding : ViewBinding> ViewGroup.inflateChild(
    bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> Binding,
    attachToRoot: Boolean = false
): Binding {
    val inflater = LayoutInflater.from(context)
    return bindingFactory(inflater, this, attachToRoot)
}
