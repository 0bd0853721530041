package com.torrodex.coach.presentation.main.articles.advice.details.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.torrodex.coach.domain.entities.articles.content.span.SpanBasic
import com.torrodex.coach.domain.entities.articles.content.span.SpanBold
import com.torrodex.coach.domain.entities.articles.content.span.SpanItalic
import com.torrodex.coach.domain.entities.articles.content.span.SpanText
import com.torrodex.coach.domain.entities.articles.content.span.SpanUrl
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter

/**
 * Base holder of an advice's content blocks: styles a block's text with its spans, and hands the
 * links of that text to processLinkClick.
 */
abstract class AbstractContentViewHolder<T>(view: View) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<T>(view) {

    /**
     * Does nothing by default; holders whose text has links override it.
     */
    open fun processLinkClick(link: String) = Unit

    /**
     * Spans are applied in list order; each start and end must lie within text.
     */
    protected fun prepareText(text: String, spans: List<SpanBasic>): CharSequence = SpannableString(text).apply {
        spans.forEach { span ->
            setSpan(styleOf(span) ?: return@forEach, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun styleOf(span: SpanBasic): Any? = when (span) {
        is SpanBold -> StyleSpan(Typeface.BOLD)
        is SpanItalic -> StyleSpan(Typeface.ITALIC)
        is SpanText -> ForegroundColorSpan(Color.YELLOW)
        is SpanUrl -> object : ClickableSpan() {
            override fun onClick(widget: View) = processLinkClick(span.url)
        }
        else -> null
    }
}
