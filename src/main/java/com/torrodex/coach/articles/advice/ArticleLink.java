/*
 * Holds a link to one article: its id, source sport, path and display name. Equality and hashing
 * use only the article id, so two links with the same id but different paths or names count as one
 * in sets and maps.
 */
package com.torrodex.coach.articles.advice;

import com.torrodex.coach.articles.sport.Sport;

import java.util.Objects;

public class ArticleLink {

    public final String articleId;
    public final Sport  source;
    public final String path;
    public final String name;

    public ArticleLink(String articleId, Sport source, String path, String name) {
        this.articleId = articleId;
        this.source    = source;
        this.path      = path;
        this.name      = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArticleLink that = (ArticleLink) o;
        return Objects.equals(articleId, that.articleId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(articleId);
    }
}
