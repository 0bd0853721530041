/*
 * Lets several SpanTagHandlers act as one Html.TagHandler. convertTags must run on the markup
 * before parsing; it hands the source and each handler's renameTags to LambdaUtils.reduce.
 * handleTag then offers every tag to each handler, and each handler keeps only its own renamed
 * tag.
 */
package com.torrodex.coach.articles.presentation

import android.text.Editable
import android.text.Html
import com.torrodex.coach.domain.utils.LambdaUtils
import org.xml.sax.XMLReader

class TagHandlerChain(
    vararg handlers: SpanTagHandler
) : Html.TagHandler {

    private val handlers = handlers

    private fun applyHandler(handler: SpanTagHandler, result: String) =
        handler.renameTags(result)

    fun convertTags(source: String) =
        LambdaUtils.reduce(source, handlers.asIterable(), this::applyHandler) as String

    override fun handleTag(
        opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader
    ) {
        handlers.forEach { it.handleTag(opening, tag, output, xmlReader) }
    }
}
