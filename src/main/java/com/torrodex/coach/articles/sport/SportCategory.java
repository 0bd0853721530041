package com.torrodex.coach.articles.sport;

/**
 * UNCATEGORIZED is the category of both fallback sports in Sport.
 */
public enum SportCategory {
    RUN_AND_WALK, MOUNTAIN, INDOOR, RIDING, SEA, IMMERSION, OTHER, UNCATEGORIZED
}
