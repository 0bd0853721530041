/*
 * Pairs a list of advice article strings with the brand they belong to, and serves as the articles
 * part of a dashboard session bundle.
 */
package com.torrodex.coach.domain.dashboard;

import com.torrodex.coach.domain.coaching.DCBrand;

import java.io.Serializable;
import java.util.List;

public class DashboardActivityArticlesData implements Serializable {
    public final List<String> articles;
    public final DCBrand brand;

    public DashboardActivityArticlesData(List<String> articles, DCBrand brand) {
        this.articles = articles;
        this.brand = brand;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DashboardActivityArticlesData data = (DashboardActivityArticlesData) o;

        // Brand is compared with == while articles use the list's equals, so two instances match
        // only with the same brand reference and equal article lists in the same order.
        if (brand != data.brand) return false;
        return articles.equals(data.articles);

    }

    @Override
    public int hashCode() {
        int result = articles.hashCode();
        result = 31 * result + brand.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DashboardActivityArticlesData{" + "articles=" + articles + ", brand=" + brand + '}';
    }
}
