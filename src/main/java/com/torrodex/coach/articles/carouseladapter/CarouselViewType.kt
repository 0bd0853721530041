/*
 * Carousel row types, whose ordinals serve as RecyclerView view-type integers.
 */
package com.torrodex.coach.articles.carouseladapter

enum class CarouselViewType {
    TYPE_RESOURCE, TYPE_PROGRAM, TYPE_DISCOVER, TYPE_GOAL, TYPE_ACTIVITY, TYPE_SEE_ALL
}
