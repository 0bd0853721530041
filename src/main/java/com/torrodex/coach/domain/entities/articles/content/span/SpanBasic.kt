package com.torrodex.coach.domain.entities.articles.content.span

/**
 * A styled range [start, end) of a block's text.
 */
abstract class SpanBasic(val start: Int, val end: Int)

/** Bold text. */
class SpanBold(start: Int, end: Int) : SpanBasic(start, end)

/** Italic text. */
class SpanItalic(start: Int, end: Int) : SpanBasic(start, end)

/** Text marked with a label. */
class SpanText(val label: String, start: Int, end: Int) : SpanBasic(start, end)

/** A link to url. */
class SpanUrl(val url: String, start: Int, end: Int) : SpanBasic(start, end)
