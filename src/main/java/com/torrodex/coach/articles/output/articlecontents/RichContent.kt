package com.torrodex.coach.articles.output.articlecontents

/** Embedded HTML (a video frame etc.). */
class RichContent(val html: String) : ArticleContent(ArticleContentType.RICH_CONTENT)
