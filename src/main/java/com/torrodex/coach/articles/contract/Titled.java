package com.torrodex.coach.articles.contract;

/**
 * Item that has a title
 */
public interface Titled {

    /**
     * Get the title
     */
    String getTitle();
}
