package com.torrodex.coach.articles.items

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.spans.ArticleSpan
import com.torrodex.coach.articles.spans.ArticleSpanBold
import com.torrodex.coach.articles.spans.ArticleSpanColor
import com.torrodex.coach.articles.spans.ArticleSpanItalic
import com.torrodex.coach.articles.spans.ArticleSpanLink
import com.torrodex.coach.articles.mvp.BaseDiffAdapter.ViewHolders.ModelViewHolder

/**
 * Base class for article item view holders. Contains span support out of the box.
 */
abstract class ItemViewHolder<T : ArticleContent2>(view: View) : ModelViewHolder<ArticleContent2>(view) {
    /**
     * By default this does nothing, so link spans stay tappable but clicks have no effect.
     */
    open fun onLinkClicked(link: String) {
        //either do nothing OR override this method
        //if view support link click behavior
    }

    //converts an article span into the matching Android span, or null if it is not supported
    private fun createSpan(span: ArticleSpan): Any? {
        // Color spans always become yellow. Any span type not listed maps to null and is dropped.
        return when (span) {
            is ArticleSpanBold -> StyleSpan(Typeface.BOLD)
            is ArticleSpanItalic -> StyleSpan(Typeface.ITALIC)
            is ArticleSpanColor -> ForegroundColorSpan(Color.YELLOW)
            is ArticleSpanLink -> object : ClickableSpan() {
                //clickable span for link. Invoked when user click on the span
                override fun onClick(widget: View) = onLinkClicked((span as ArticleSpanLink).link)
            }
            else -> null
        }
    }

    /**
     * Spans are applied in list order. Each start/end must lie within text, or setSpan throws
     * IndexOutOfBoundsException. For example, "Hello world" with a bold span 0..5 makes "Hello"
     * bold.
     */
    protected fun buildSpannable(text: String, spans: List<ArticleSpan>): Spannable {
        return SpannableString(text).apply {
            for (span in spans) {
                val nativeSpan = createSpan(span) //conversion is done here
                if (nativeSpan != null) {
                    setSpan(
                        nativeSpan, span.start, span.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
