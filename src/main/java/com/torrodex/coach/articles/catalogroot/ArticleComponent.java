/*
 * Entry point through which a component fills a CoachingCatalogFragment's dependencies.
 */
package com.torrodex.coach.articles.catalogroot;

public interface ArticleComponent {
    void inject(CoachingCatalogFragment fragment);
}
