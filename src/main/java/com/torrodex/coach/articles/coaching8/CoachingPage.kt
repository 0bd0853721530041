/*
 * Names the three coaching pages, and pageIndex equals each one's declaration order.
 */
package com.torrodex.coach.articles.coaching8

enum class CoachingPage(val pageIndex: Int) {
    TARGET_ZONE(0),
    IMAGE(1),
    VIDEO(2),
}
