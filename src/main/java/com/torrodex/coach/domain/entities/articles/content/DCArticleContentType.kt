package com.torrodex.coach.domain.entities.articles.content

/** The kinds of block an advice's body is made of. */
enum class DCArticleContentType {
    HEADER,
    PARAGRAPH,
    RICH_PARAGRAPH,
    ILLUSTRATION,
    RICH_CONTENT,
    BUTTON
}
