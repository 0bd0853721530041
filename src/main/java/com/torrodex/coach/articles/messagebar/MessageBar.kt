/*
 * Describes a colored message strip and paints it onto a caller's container view, text view and
 * two icon views. Every color and dimension is a resource id, resolved only when applyTo runs
 * against the view's context. applyTo reads the open properties, so a subtype's overrides take
 * effect even where they are not forwarded to the base constructor. The subtypes are a fixed
 * no-network strip, a bold Regular strip and an Html strip with links and an optional tag handler.
 */
package com.torrodex.coach.articles.messagebar

import android.content.Context
import android.graphics.Typeface
import android.text.Html.TagHandler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.measureView
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setPaddingAll
import com.torrodex.coach.articles.extensions.setPaddingVertical
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Base defaults are white text on red, half-margin vertical padding, no minimum height, and
 * centered normal text. duration holds a snackbar length constant, and applyTo never reads it.
 */
sealed class MessageBar(open val text: String,
                    open val textColor: Int = R.color.white,
                    open val backgroundColor: Int = R.color.vtmn_red400,
                    open val verticalPadding: Int? = R.dimen.ggl_half_margin,
                    open val minBarHeight: Int? = null,
                    open val textTypeface: Int = Typeface.NORMAL,
                    open val textGravity: Int = Gravity.CENTER,
                    open val iconLeftParams: IconActionParams? = null,
                    open val iconRightParams: IconActionParams? = null,
                    open val duration: Int = BaseTransientBottomBar.LENGTH_INDEFINITE) {

    /**
     * resolveDimensionPx never returns null despite its type, so the padding step in applyTo
     * always runs. A nonzero id goes through getDimension and is truncated, so 8.6px becomes 8.
     */
    companion object MessageBarCompanion {
      // A missing or zero dimension id resolves to 0
      private fun resolveDimensionPx(context: Context, id: Int?): Int? =
          id?.let { if (id == 0) null else id }?.let { context.resources.getDimension(it).toInt() } ?: 0

    }

    /**
     * @return the result of measuring the text view
     */
    fun applyTo(view: View, textView: TextView, imageLeft: ImageView, imageRight: ImageView): Int {
        val context = view.context

        view.setBackgroundColor(context.resolveColor(backgroundColor))
        // Container padding is cleared here; spacing is applied to the text view further down.
        view.setPaddingAll(0)

        //text
        when (this) {
            is Html -> {
                // Html bars make links clickable and pass their tag handler. Other bars still
                // render their text as HTML, but without link handling.
                textView.enableLinks()
                textView.setHtml(text, this.tagHandler)
            }
            else -> textView.setHtml(text)
        }

        // Passing a null family with a style applies that style to the default typeface.
        textView.setTypeface(null, textTypeface)
        textView.setTextColor(context.resolveColor(textColor))
        textView.gravity = textGravity

        //iconLeft
        imageLeft.visibility = if (iconLeftParams != null) View.VISIBLE else View.GONE
        // The drawable is loaded only when params exist. Visibility was already set either way, so
        // a reused view hides when this bar has no left icon.
        iconLeftParams?.let { action ->
            imageLeft.setImageDrawable(ContextCompat.getDrawable(textView.context, action.iconRes))

            // A click listener is attached only when the action has a click callback.
            action.clickAction?.let { onClick ->
                imageLeft.setOnClickListener {
                    onClick()
                }
            }
        }

        // The right icon is handled the same way as the left, through the visibility helper.
        imageRight.setVisibleOrGone(iconRightParams != null)
        iconRightParams?.let { action ->
            imageRight.setImageDrawable(ContextCompat.getDrawable(textView.context, action.iconRes))

            action.clickAction?.let { onClick ->
                imageRight.setOnClickListener {
                    onClick()
                }
            }
        }

        // Minimum height uses getDimensionPixelSize, which rounds rather than truncates, so 8.6px
        // gives 9 here.
        minBarHeight?.run { textView.minHeight = textView.context.resources.getDimensionPixelSize(this) }
        // When verticalPadding is null or 0, as in NoNetworkMessageBar, top and bottom padding
        // become 0.
        resolveDimensionPx(context, verticalPadding)?.let { textView.setPaddingVertical(it) }
        return textView.measureView(exactly = true)
    }

    /**
     * The text is fetched from the formatter once, when the object is first initialized. A padding
     * id of 0 means no vertical padding, and no minimum height is set.
     */
    object NoNetworkMessageBar : MessageBar(text = TextFormatterImpl.getStringHtml(R.string.Common_Alert_Strip_No_network),
            verticalPadding = 0)

    /**
     * Defaults differ from the base here: bold text and a minimum height taken from the error bar
     * dimension.
     */
    data class Regular(override val text: String,
                                 @ColorRes override val textColor: Int = R.color.white,
                                 @ColorRes override val backgroundColor: Int = R.color.vtmn_red400,
                                 @DimenRes override val verticalPadding: Int? = R.dimen.ggl_half_margin,
                                 @DimenRes override val minBarHeight: Int? = R.dimen.bottom_bar_error_min_height,
                                 override val textTypeface: Int = Typeface.BOLD,
                                 override val textGravity: Int = Gravity.CENTER,
                                 override val iconLeftParams: IconActionParams? = null,
                                 override val iconRightParams: IconActionParams? = null,
                                 override val duration: Int = BaseTransientBottomBar.LENGTH_INDEFINITE
    ) : MessageBar(text, textColor, backgroundColor, verticalPadding,
            textTypeface = textTypeface, textGravity = textGravity, iconLeftParams = iconLeftParams,
            iconRightParams = iconRightParams, duration = duration)

    /**
     * The typeface defaults to normal. Here duration comes before the icon parameters, unlike in
     * Regular, so positional calls must follow this order.
     */
    data class Html(override val text: String,
                              @ColorRes override val textColor: Int = R.color.white,
                              @ColorRes override val backgroundColor: Int = R.color.vtmn_red400,
                              @DimenRes override val verticalPadding: Int? = R.dimen.ggl_half_margin,
                              @DimenRes override val minBarHeight: Int? = R.dimen.bottom_bar_error_min_height,
                              override val textTypeface: Int = Typeface.NORMAL,
                              override val textGravity: Int = Gravity.CENTER,
                              override val duration: Int = BaseTransientBottomBar.LENGTH_INDEFINITE,
                              override val iconLeftParams: IconActionParams? = null,
                              override val iconRightParams: IconActionParams? = null,
                              val tagHandler: TagHandler? = null
    ) : MessageBar(text, textColor, backgroundColor, verticalPadding,
            textGravity = textGravity, iconLeftParams = iconLeftParams,
            iconRightParams = iconRightParams, duration = duration)

}
