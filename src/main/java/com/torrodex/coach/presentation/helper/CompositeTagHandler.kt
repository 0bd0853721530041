/*
 * Combines several DCTagHandler instances into one Html.TagHandler. escapeDcTags renames their
 * tags in the markup before parsing. handleTag then forwards each tag event to every handler, and
 * each handler ignores tags that are not its own.
 */
package com.torrodex.coach.presentation.helper

import android.text.Editable
import android.text.Html
import com.torrodex.coach.domain.utils.LambdaUtils
import io.reactivex.functions.BiFunction
import org.xml.sax.XMLReader

class CompositeTagHandler(private vararg val handlers: DCTagHandler) : Html.TagHandler {
    /**
     * The BiFunction runs the accumulated text through one handler's escapeDcTags.
     */
    fun escapeDcTags(source: String): String = LambdaUtils.reduce(
        source,
        handlers.asList(),
        BiFunction<DCTagHandler, String, String> { handler, result ->
            handler.escapeDcTags(result)
        })

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        handlers.forEach { it.handleTag(opening, tag, output, xmlReader) }
    }
}
