package com.torrodex.coach.articles.output.articlecontents

import android.net.Uri

/**
 * A styled range [start, end) of a text block.
 */
abstract class SpanBase(val start: Int, val end: Int)

class SpanStrong(start: Int, end: Int) : SpanBase(start, end)

class SpanEm(start: Int, end: Int) : SpanBase(start, end)

class SpanLink(start: Int, end: Int, val link: Uri) : SpanBase(start, end)

class SpanLabel(start: Int, end: Int, val label: String) : SpanBase(start, end)
