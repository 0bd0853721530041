package com.torrodex.coach.domain.entities.articles.content

/**
 * One block of an advice's body (header, paragraph, picture, button…); type tells which.
 */
abstract class DCArticleContent(val type: DCArticleContentType)
