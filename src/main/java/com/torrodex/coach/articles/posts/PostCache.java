/*
 * Process-wide pager store for FeatureRequest items kept in one ArrayList: items arrive through
 * setItems, are cleared by reset, and are read through createPage, getCount and getItems.
 * getInstance3 creates the only instance lazily under double-checked locking.
 */
package com.torrodex.coach.articles.posts;

import com.torrodex.coach.articles.entities.FeatureRequest;
import com.torrodex.coach.articles.paging2.BasePager;

import java.util.ArrayList;
import java.util.List;

public class PostCache extends BasePager<FeatureRequest> {

    private static volatile PostCache instance = null;

    private List<FeatureRequest> posts;

    private PostCache() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
        posts = new ArrayList<>();
    }

    @Override
    protected com.torrodex.coach.articles.entities.FeatureRequest createPage(int page) {
        // Treats each page index as one list position; an index at or above getCount throws
        // IndexOutOfBoundsException.
        return posts.get(page);
    }

    @Override
    protected void reset() {
        posts.clear();
    }

    @Override
    protected void setItems(List<FeatureRequest> items) {
        // Appends rather than replaces, so items accumulate until reset clears them.
        posts.addAll(items);
    }

    @Override
    public List<FeatureRequest> getItems() {
        return posts;
    }

    @Override
    protected int getCount() {
        return posts.size();
    }

    public static PostCache getInstance3() {

        // double check
        if (instance == null) {
            synchronized (PostCache.class) {
                if (instance == null) {
                    instance = new PostCache();
                }
            }
        }
        return instance;
    }

}
