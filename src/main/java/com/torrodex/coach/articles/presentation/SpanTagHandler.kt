/*
 * Turns custom HTML tags into text spans while Html parses markup. renameTags must first rewrite
 * each bare action, span or strong tag to a dc_ prefixed name, so the parser hands it to handleTag
 * instead of styling it itself. handleTag records where a tag opens and, when it closes, passes
 * that range to the subclass's applySpan, which adds a color, size or click span.
 */
package com.torrodex.coach.articles.presentation

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.torrodex.coach.articles.extensions.clearSelection
import org.xml.sax.XMLReader
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

sealed class SpanTagHandler(
    private val tagStyle: TagStyle
) : Html.TagHandler {

    /**
     * For SPAN this is "dc_span"; it comes from TagStyle.toString, so it is always lowercase.
     */
    private val tagName by lazy { "dc_$tagStyle" }
    private val nextId = AtomicInteger(0)
    /**
     * Maps each open tag's counter value to the output length where its text starts.
     */
    private val openSpans = HashMap<Int, Int>()

    // Rewrites the opening and closing tags to the prefixed tag name, ignoring case.
    fun renameTags(source: String) = source
        .replace("<$tagStyle>", "<$tagName>", true)
        .replace("</$tagStyle>", "</$tagName>", true)

    // Remembers where each opened tag starts and applies the span when it closes.
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Tags meant for other handlers in a chain are ignored here.
        if (tagName != tag) return
        if (opening) {
            val id = nextId.getAndIncrement()
            openSpans[id] = output.length
        } else {
            val id = nextId.get()
            // Removing the newest key pairs each close with the latest open, so nested tags close
            // innermost first: two opens store keys 0 and 1, and the closes remove 1, then 0. A
            // close with no stored start throws. The id passed on is the counter read before the
            // decrement, so a lone pair yields 1.
            val start = openSpans.remove(nextId.decrementAndGet())!!
            applySpan(id, start, output.length, output)
        }
    }

    /**
     * Exclusive flags keep the span from growing when text is inserted at either edge.
     */
    abstract fun applySpan(id: Int, start: Int, end: Int, output: Editable)

    class ForegroundColorTagHandler(
        tag: TagStyle = TagStyle.SPAN,
        private val foregroundColor: Int = Color.YELLOW
    ) : SpanTagHandler(tag) {

        override fun applySpan(id: Int, start: Int, end: Int, output: Editable) {
            output.setSpan(ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class AbsoluteSizeTagHandler(
        tag: TagStyle = TagStyle.SPAN,
        private val size: Int
    ) : SpanTagHandler(tag) {

        override fun applySpan(id: Int, start: Int, end: Int, output: Editable) {
            output.setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class ClickableTagHandler(
        tag: TagStyle = TagStyle.ACTION,
        private val color: Int? = null,
        private val underlined: Boolean? = null,
        private val typeface: Typeface? = null,
        private val listener: ((Int) -> Unit)?
    ) : SpanTagHandler(tag) {

        override fun applySpan(id: Int, start: Int, end: Int, output: Editable) {
            output.setSpan(createClickableSpan(id), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun createClickableSpan(id: Int) = object : ClickableSpan() {

            // Only a TextView sender has its selection cleared; the listener receives the id from
            // applySpan.
            override fun onClick(widget: View) {
                (widget as? TextView)?.clearSelection()
                listener?.invoke(id)
            }

            // Super is not called, so ClickableSpan's default link color and underline are not
            // applied; a null option leaves the paint as it was.
            override fun updateDrawState(ds: TextPaint) {
                color?.let { ds.color = it }
                underlined?.let { ds.isUnderlineText = it }
                if (typeface != null) ds.typeface = typeface
            }
        }
    }

    class RelativeSizeTagHandler(
        tag: TagStyle = TagStyle.SPAN,
        private val proportion: Float = .75f
    ) : SpanTagHandler(tag) {

        override fun applySpan(id: Int, start: Int, end: Int, output: Editable) {
            output.setSpan(RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    enum class TagStyle {
        ACTION,
        SPAN,
        STRONG;

        /**
         * A fixed locale keeps tag names the same under device locales such as Turkish.
         */
        override fun toString() = name.lowercase(Locale.ENGLISH)
    }
}
