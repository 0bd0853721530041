/*
 * Holds what is shown for one article: id, image URL, name, description and a featured flag. The
 * CoachSimple getters expose the image URL, the name and the description. Equality and hashing use
 * only the article id, so changing the featured flag or any text leaves set and map lookups
 * unaffected.
 */
package com.torrodex.coach.articles.advice;

import com.torrodex.coach.articles.dj.CoachSimple;

import java.util.Objects;

public class ArticleSummary implements CoachSimple {

    public final String  articleId;
    public final String  imageUrl;
    public final String  name;
    public final String  description;
    public final boolean featured;

    public ArticleSummary(String articleId, String imageUrl, String name, String description, boolean featured) {
        this.articleId   = articleId;
        this.imageUrl    = imageUrl;
        this.name        = name;
        this.description = description;
        this.featured    = featured;
    }


    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getShortDescription() {
        return description;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArticleSummary that = (ArticleSummary) o;
        return Objects.equals(articleId, that.articleId);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(articleId);
    }

}
