/*
 * Provides a framed section with an optional title, description, link and add button above a
 * content area that receives the children declared inside it. Each text setter hides its view when
 * the value is blank, so attributes left out of XML leave that view gone. The init block applies
 * the SectionLayout styleable attributes through these setters, then routes link and button clicks
 * to the two nullable callback properties. The addView override decides whether a child becomes
 * part of this frame or of the inner content container.
 */
package com.torrodex.coach.presentation.common.section

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.torrodex.coach.presentation.databinding.WidgetSectionLayoutBinding
import com.torrodex.coach.presentation.R

@Suppress("unused")
class SectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable because inflate calls addView while this initializer is still running, before the
     * field is assigned. The layout root added at that moment sees null and goes through
     * super.addView.
     */
    private var _binding: WidgetSectionLayoutBinding? = WidgetSectionLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val binding: WidgetSectionLayoutBinding
        get() = _binding!!

    /**
     * A blank value such as "" or "  " hides the label but still stores the text, which the getter
     * returns.
     */
    var title: String
        get() = binding.sectionTitleLabel.text.toString()
        set(value) {
            binding.sectionTitleLabel.visibility = if (value.isNotBlank()) VISIBLE else GONE
            binding.sectionTitleLabel.text = value
        }

    var description: String
        get() = binding.sectionDescriptionLabel.text.toString()
        set(value) {
            binding.sectionDescriptionLabel.visibility = if (value.isNotBlank()) VISIBLE else GONE
            binding.sectionDescriptionLabel.text = value
        }

    var link: String
        get() = binding.sectionLink.text.toString()
        set(value) {
            binding.sectionLink.visibility = if (value.isNotBlank()) VISIBLE else GONE
            binding.sectionLink.text = value
        }

    var linkEnabled: Boolean
        get() = binding.sectionLink.isEnabled
        set(value) {
            binding.sectionLink.isEnabled = value
        }

    /**
     * Visibility is the only stored state here, so the getter reads it back from the button.
     */
    var hasButton: Boolean
        get() = binding.sectionAddButton.visibility == VISIBLE
        set(value) {
            binding.sectionAddButton.visibility = if (value) VISIBLE else GONE
        }

    var buttonText: String
        get() = binding.sectionAddButton.text.toString()
        set(value) {
            binding.sectionAddButton.text = value
        }

    @DrawableRes
    val buttonIcon: Int = -1

    var onLinkClickListener: (() -> Unit)? = null
    var onAddClickListener: (() -> Unit)? = null

    init {
        // The setters run with the attribute values in this order. A missing title, description or
        // link yields an empty string and a gone view, and a missing button flag hides the button.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SectionLayout, defStyleAttr, 0)
        try {
            typedArray.getTitle().let { title = it }
            typedArray.getDescription().let { description = it }
            typedArray.getLink().let { link = it }
            typedArray.getHasButton().let { hasButton = it }
            typedArray.getButtonText().let { buttonText = it }
            typedArray.getButtonIcon().let { setButtonIcon(it) }
        } finally {
            typedArray.recycle()
        }
        binding.apply {
            sectionLink.setOnClickListener(::onLinkClicked)
            sectionAddButton.setOnClickListener(::onAddClicked)
        }
    }

    // Children added before the binding exists (during inflation) go to this layout itself
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Once _binding is set, children declared in XML go into sectionContent with their given
        // index and params.
        _binding?.sectionContent?.addView(child, index, params) ?: super.addView(child, index, params)
    }

    /**
     * Attributes are read by raw index into R.styleable.SectionLayout, so each index must match
     * that attribute's position in the array.
     */
    private fun TypedArray.getTitle() = getString(5).orEmpty()

    private fun TypedArray.getDescription() = getString(3).orEmpty()

    private fun TypedArray.getLink() = getString(4).orEmpty()

    private fun TypedArray.getHasButton() = getBoolean(0, false)

    private fun TypedArray.getButtonText() = getString(2).orEmpty()

    /**
     * Returns -1 when the icon attribute is absent, so setButtonIcon can skip it.
     */
    private fun TypedArray.getButtonIcon() = getResourceId(1, -1)

    @Suppress("WeakerAccess")
    fun setButtonIcon(icon: Int) {
        // -1 leaves the button's current drawables untouched. Any other id is drawn on the left at
        // its intrinsic size, and the other three sides are cleared.
        if (icon != -1) {
            binding.sectionAddButton.setCompoundDrawablesWithIntrinsicBounds(
                icon,
                0,
                0,
                0
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLinkClicked(view: View) {
        // With no listener assigned, the click is ignored. The listener is read at click time, so
        // it can be replaced whenever needed.
        onLinkClickListener?.invoke()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAddClicked(view: View) {
        onAddClickListener?.invoke()
    }
}
