/*
 * Defines a closed, serializable set of home view event values: twelve singleton objects plus
 * Carousel, which is the only case carrying data. A when over this sealed class can be exhaustive
 * without an else branch.
 */
package com.torrodex.coach.articles.analytics4

import java.io.Serializable

sealed class HomeViewEvent : Serializable {
    object ProgramSource : HomeViewEvent()
    object SimpleSessionSource : HomeViewEvent()
    object FavoriteSource : HomeViewEvent()
    object SumUpSource : HomeViewEvent()
    object LinkedAdviceSource : HomeViewEvent()
    object AdviceCatalogSource : HomeViewEvent()
    object ProgramCatalogSource : HomeViewEvent()
    object SessionCatalogSource : HomeViewEvent()
    object ProgramUnderwaySource : HomeViewEvent()
    object ProgramSessionSource : HomeViewEvent()
    object DeeplinkSource : HomeViewEvent()
    object ShopsSource : HomeViewEvent()
    /**
     * Two Carousel instances are equal whenever their positions match, even if they are separate
     * objects.
     */
    class Carousel(val position: Int) : HomeViewEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Carousel) return false

            if (position != other.position) return false

            return true
        }

        override fun hashCode(): Int {
            // The position itself is the hash, which keeps it consistent with equals comparing
            // only position.
            return position
        }

        override fun toString(): String {
            // The printed name is HomeViewCarousel, not Carousel, so searches for the class name
            // in logs will miss it.
            return "HomeViewCarousel(position=$position)"
        }
    }
}
