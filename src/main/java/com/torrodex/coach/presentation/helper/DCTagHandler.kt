/*
 * Applies styling or click handling to tagged ranges of parsed HTML. escapeDcTags renames a chosen
 * tag to a dc_ prefixed one, so the parser passes it to handleTag as an unknown tag. handleTag
 * records where each opening tag starts. On the matching close, it hands that range to the
 * subclass's applySpan, and each subclass attaches one kind of span.
 */
package com.torrodex.coach.presentation.helper

import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import org.xml.sax.XMLReader

sealed class DCTagHandler(private val tag: String) : Html.TagHandler {
    private val normalizedTag by lazy { "dc_$tag" }
    /**
     * index counts the tags currently open. openings maps each open tag's slot to its start
     * offset, forming a stack that this instance keeps across every parse.
     */
    private val index = AtomicInteger(0)
    private val openings = HashMap<Int, Int>()

    /**
     * Only bare tags match, case-insensitively: <SPAN> becomes <dc_span>, but <span class=x> is
     * left unchanged.
     */
    fun escapeDcTags(source: String) = source
        .replace("<$tag>", "<$normalizedTag>", ignoreCase = true)
        .replace("</$tag>", "</$normalizedTag>", ignoreCase = true)

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {

        if (normalizedTag != tag) return

        if (opening) {
            openings[index.getAndIncrement()] = output.length
        } else {
            // Tags pair as a stack. Opening A at 0 and B at 5 stores {0:0, 1:5}. Closing B at 9
            // reads number 2, removes key 1 and spans 5..9; closing A at 12 spans 0..12 with
            // number 1. So number is the nesting depth. A close with no recorded opening makes !!
            // throw.
            val number = index.get()
            applySpan(
                number = number,
                from = openings.remove(index.decrementAndGet())!!,
                to = output.length,
                output = output
            )
        }
    }

    /**
     * Every subclass uses SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge stays
     * outside the span.
     */
    abstract fun applySpan(number: Int, from: Int, to: Int, output: Editable)

    class RelativeSize(
        tag: String = SPAN,
        private val proportion: Float = 0.75f
    ) : DCTagHandler(tag) {
        override fun applySpan(number: Int, from: Int, to: Int, output: Editable) {
            output.setSpan(RelativeSizeSpan(proportion), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class Color(tag: String = SPAN, private val foregroundColor: Int = android.graphics.Color.YELLOW) : DCTagHandler(tag) {
        override fun applySpan(number: Int, from: Int, to: Int, output: Editable) {
            output.setSpan(ForegroundColorSpan(foregroundColor), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class Underline(tag: String) : DCTagHandler(tag) {
        override fun applySpan(number: Int, from: Int, to: Int, output: Editable) {
            output.setSpan(UnderlineSpan(), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class Click(
        tag: String = ACTION,
        private val color: Int? = null,
        private val underlined: Boolean? = null,
        private val typeface: Typeface? = null,
        private val listener: (number: Int) -> Unit
    ) : DCTagHandler(tag) {
        override fun applySpan(number: Int, from: Int, to: Int, output: Editable) {
            output.setSpan(clickableSpanOf(number), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun clickableSpanOf(number: Int): ClickableSpan {
            return object : ClickableSpan() {
                override fun onClick(widget: View) = listener(number)
                /**
                 * super is not called, so ClickableSpan's default link colour and underline are
                 * not applied; a null option leaves that paint setting untouched.
                 */
                override fun updateDrawState(ds: TextPaint) {
                    color?.let { ds.color = it }
                    underlined?.let { ds.isUnderlineText = it }
                    if (typeface != null) ds.typeface = typeface
                }
            }
        }
    }

    companion object {
        const val ACTION = "action"
        const val SPAN = "span"
    }
}
