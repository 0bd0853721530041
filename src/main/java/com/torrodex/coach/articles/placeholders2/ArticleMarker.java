/*
 * Declares an empty final class that has no members at all.
 */
package com.torrodex.coach.articles.placeholders2;

public final class ArticleMarker {

}
