/*
 * Card data for one article: id, title, subtitle, date and image, set once by the constructor and
 * compared by id and subtitle.
 */
package com.torrodex.coach.articles.model3;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

public class ArticleCard {
    private int articleId;
    private String title;
    private String subtitle;
    private String date;
    private Bitmap image;


    public ArticleCard(int articleId, String title, String subtitle, String date, Bitmap image) {
        this.articleId = articleId;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getArticleId() {
        return articleId;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDate() {
        return date;
    }


    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    @Override
    public boolean equals(Object obj) {
        // Title, date and image are ignored, so cards with the same id and subtitle are equal even
        // with different images; this card's subtitle must be non-null.
        if (obj instanceof ArticleCard) {
            ArticleCard other = (ArticleCard) obj;
            return getArticleId() == other.getArticleId() && getSubtitle().equals(other.getSubtitle());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant keeps equal cards hashing alike, and hashed lookups then rely on equals to
        // tell cards apart.
        return 88;
    }
}
