/*
 * Describes how a bottom notification bar looks, as a sealed set of styles: two data classes for
 * plain and HTML text, plus two fixed no-network presets. applyTo pushes one style onto a bar's
 * background view, text view and two icon views, then returns the text view's measured height. The
 * same method handles every variant and branches only for Html, which adds link handling and an
 * optional tag handler.
 */
package com.torrodex.coach.presentation.common.view.bar

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.getForceMeasuredHeight
import com.torrodex.coach.presentation.extensions.setHtml
import com.google.android.material.snackbar.Snackbar

/**
 * Resource ids for color, padding and minimum height are resolved only inside applyTo, so
 * instances hold no Context.
 */
sealed class BottomBarAppearance(
    open val text: String,
    open val color: Int = R.color.red,
    open val verticalPadding: Int? = R.dimen.ggl_half_margin,
    open val minBarHeight: Int? = null,
    open val textTypeface: Int = Typeface.NORMAL,
    open val textGravity: Int = Gravity.CENTER,
    open val iconLeftParams: IconActionParams? = null,
    open val iconRightParams: IconActionParams? = null,
    open val duration: Int = Snackbar.LENGTH_INDEFINITE
) {
    companion object {
        /**
         * Exposed as plain static fields so Java callers can read the height dimension ids
         * directly.
         */
        @JvmField
        val BAR_HEIGHT_REGULAR = R.dimen.bottom_bar_error_min_height
        @JvmField
        val BAR_HEIGHT_WIDE = R.dimen.bottom_bar_favorites_min_height

        /**
         * A null or zero id both give 0, never null. So a null id and verticalPadding = 0 both end
         * up as zero padding.
         */
        private fun resolveDimension(context: Context, @DimenRes id: Int?): Int? =
            id?.takeUnless { it == 0 }?.let {
                context.resources.getDimension(it).toInt()
            } ?: 0
    }

    // Returns the measured height of the text view after styling.
    fun applyTo(view: View, textView: TextView, imageLeft: ImageView, imageRight: ImageView) =
        view.run {
            // The view's context is captured once here, because inside the icon apply blocks the
            // receiver changes to the params object.
            val barContext = context
            setBackgroundColor(barContext.getColorCompat(color))
            // The bar view's own padding is cleared, so spacing comes only from the text view
            // padding set further down.
            applyPadding(0)
            // Only Html turns on clickable links and passes its tag handler. Every other variant
            // is still rendered through setHtml, just without a handler.
            if (this@BottomBarAppearance is Html) {
                textView.activateLinks()
                textView.setHtml(this@BottomBarAppearance.text, this@BottomBarAppearance.tagHandler)
            } else textView.setHtml(this@BottomBarAppearance.text)
            textView.setTypeface(null, textTypeface)
            textView.gravity = textGravity

            // Each icon is shown only when its params exist. A click listener is attached only
            // when clickAction is non-null.
            imageLeft.changeVisibility(iconLeftParams != null)
            iconLeftParams?.apply {
                imageLeft.setImageDrawable(ContextCompat.getDrawable(textView.context, iconRes))
                clickAction?.let { action ->
                    imageLeft.setOnClickListener { action() }
                }
            }

            imageRight.changeVisibility(iconRightParams != null)
            iconRightParams?.apply {
                imageRight.setImageDrawable(ContextCompat.getDrawable(textView.context, iconRes))
                clickAction?.let { action ->
                    imageRight.setOnClickListener { action() }
                }
            }

            // When minBarHeight is null, the text view keeps whatever minHeight it already had.
            minBarHeight?.let { id ->
                textView.minHeight = textView.context.resources.getDimensionPixelSize(id)
            }

            // This block always runs, because resolveDimension never returns null. It sets top and
            // bottom padding alike.
            resolveDimension(barContext, verticalPadding)?.let {
                textView.applyPadding(vertical = it)
            }

            // Measuring happens last, so the height reflects the new text, typeface, padding and
            // minHeight.
            textView.getForceMeasuredHeight(remeasure = true)
        }

    /**
     * Defaults to bold text and the error minimum height.
     */
    data class Regular(
        override val text: String,
        override val color: Int = R.color.red,
        override val verticalPadding: Int? = R.dimen.ggl_half_margin,
        override val minBarHeight: Int? = R.dimen.bottom_bar_error_min_height,
        override val textTypeface: Int = Typeface.BOLD,
        override val textGravity: Int = Gravity.CENTER,
        override val iconLeftParams: IconActionParams? = null,
        override val iconRightParams: IconActionParams? = null,
        override val duration: Int = Snackbar.LENGTH_INDEFINITE
    ) : BottomBarAppearance(
        text, color, verticalPadding, textTypeface = textTypeface,
        textGravity = textGravity, iconLeftParams = iconLeftParams,
        iconRightParams = iconRightParams, duration = duration
    )

    /**
     * Defaults to normal weight and adds an optional tag handler for custom HTML tags.
     */
    data class Html(
        override val text: String,
        override val color: Int = R.color.red,
        override val verticalPadding: Int? = R.dimen.ggl_half_margin,
        override val minBarHeight: Int? = R.dimen.bottom_bar_error_min_height,
        override val textTypeface: Int = Typeface.NORMAL,
        override val textGravity: Int = Gravity.CENTER,
        override val duration: Int = Snackbar.LENGTH_INDEFINITE,
        override val iconLeftParams: IconActionParams? = null,
        override val iconRightParams: IconActionParams? = null,
        val tagHandler: android.text.Html.TagHandler? = null
    ) : BottomBarAppearance(
        text, color, verticalPadding,
        textGravity = textGravity, iconLeftParams = iconLeftParams,
        iconRightParams = iconRightParams, duration = duration
    )

    /**
     * The text is resolved when the object is first initialized and stays fixed after that. Zero
     * padding makes this the compact variant.
     */
    object NO_NETWORK_SMALL : BottomBarAppearance(
        text = UiL10n.resolveRawString(R.string.Common_Alert_Strip_No_network),
        verticalPadding = 0
    )

    /**
     * Uses the base default half-margin padding and has no minimum height.
     */
    object NO_NETWORK_LARGE : BottomBarAppearance(
        text = UiL10n.resolveRawString(R.string.Common_Banner_no_network)
    )
}
