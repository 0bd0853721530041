/*
 * Wraps an inflated placeholder layout that shows one of three child groups (progress, empty or
 * error) along with title, description, error text and a background image. The constructor reads
 * initial values from the PlaceholderView styleable attributes. The state property delegates to
 * StateVisibilityObserver, which switches the groups' visibility on each assignment. The root
 * height can be set directly or copied from another view's measured height.
 */
package com.torrodex.coach.presentation.common.section

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.torrodex.coach.presentation.databinding.WidgetSectionPlaceholderViewBinding
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.R

class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before state, so the binding is already inflated when the delegate's first
     * afterChange runs from init. The inflated layout is attached to this view as its child.
     */
    internal val binding: WidgetSectionPlaceholderViewBinding = WidgetSectionPlaceholderViewBinding.inflate(LayoutInflater.from(context), this, true)

    var forcedHeight: Int = 0
        private set

    var titleText: String
        get() = binding.placeholderEmptyTitle.text.toString()
        set(value) {
            binding.placeholderEmptyTitle.text = value
        }

    var descText: String
        get() = binding.placeholderEmptyDescription.text.toString()
        set(value) {
            binding.placeholderEmptyDescription.text = value
        }

    var errorText: String
        get() = binding.placeholderError.text.toString()
        set(value) {
            binding.placeholderError.text = value
        }

    /**
     * Starts at 0 in the delegate, but init always reassigns it from the attributes. Every
     * assignment reruns the visibility update, even one that repeats the current value. For
     * example, setting 2 shows only placeholderError.
     */
    var state: Int by StateVisibilityObserver(0, this)

    private var onErrorClickListener: (() -> Unit)? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderView, defStyleAttr, 0)
        try {
            typedArray.getBackgroundIcon().let(::setPlaceholderResource)
            titleText = typedArray.getPlaceholderTitle()
            descText = typedArray.getPlaceholderDesc()
            errorText = typedArray.getErrorText()
            state = typedArray.getState()
        } finally {
            // Recycled in finally so the TypedArray is released even if a read or setter throws.
            typedArray.recycle()
        }
        // Clicks go through onErrorClick, which reads the listener at click time, so a callback
        // set later with setOnErrorClick is still used. With none set, the click does nothing.
        binding.placeholderError.setOnClickListener(::onErrorClick)
    }

    fun setOnErrorClick(callback: () -> Unit) {
        onErrorClickListener = callback
    }

    fun setPlaceholderResource(resource: Int) {
        binding.placeholderBackground.setImageResource(resource)
    }

    /**
     * Leaves forcedHeight unchanged; only syncHeightWith records a height there.
     */
    fun setRootHeight(height: Int) = binding.placeholderRoot.applySize(desiredHeight = height)

    /**
     * In the onMeasured callback, copies the given view's measuredHeight onto the root and keeps
     * it in forcedHeight, which is 0 until then.
     */
    fun syncHeightWith(view: View) = view.onMeasured {
        binding.placeholderRoot.applySize(desiredHeight = it.measuredHeight)
        forcedHeight = it.measuredHeight
    }

    /**
     * Attributes are read by raw index into R.styleable.PlaceholderView, so each index must match
     * that attribute's position in the array. Missing strings become empty text.
     */
    private fun TypedArray.getBackgroundIcon() = getResourceId(2, 0)

    private fun TypedArray.getState() = getInt(3, 0)

    private fun TypedArray.getPlaceholderTitle() = getString(4).orEmpty()

    private fun TypedArray.getPlaceholderDesc() = getString(0).orEmpty()

    private fun TypedArray.getErrorText() = getString(1).orEmpty()

    private fun onErrorClick(view: View) {
        onErrorClickListener?.invoke()
    }

    companion object
}
