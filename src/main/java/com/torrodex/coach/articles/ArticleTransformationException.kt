package com.torrodex.coach.articles

/** A document of the articles server that could not be turned into an article, brand, coach… */
class ArticleTransformationException(cause: Throwable) : Exception(cause)
