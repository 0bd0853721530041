/*
 * Models the destinations a deep link can resolve to. Content routes carry the identifiers each
 * screen needs, and invalid routes keep the host that failed. Because the hierarchy is sealed, a
 * when over ArticleRoute can be exhaustive, so adding a subclass makes every such when handle it.
 */
package com.torrodex.coach.articles.deeplink

import com.torrodex.coach.articles.availability.SportType

sealed class ArticleRoute {

    sealed class ContentRoute : ArticleRoute() {

        data class Advice(
            val uid: String
        ) : ContentRoute()

        data class AdviceCategory(
            val categoryUid: String
        ) : ContentRoute()

        data class ProgramGoal(
            val brand: SportType,
            val goalId: Int
        ) : ContentRoute()

        data class Program(
            val modelId: String
        ) : ContentRoute()

        /**
         * Singleton routes override toString to print their own name, which gives readable output
         * like the toString data classes get automatically.
         */
        object Programs : ContentRoute() {
            override fun toString(): String = "Programs"
        }

        object MyWeight : ContentRoute() {
            override fun toString(): String = "MyWeight"
        }

        object Home : ContentRoute() {
            override fun toString(): String = "Home"
        }

        data class SimpleSession(
            val modelId: String
        ) : ContentRoute()

        object SimpleSessions : ContentRoute() {
            override fun toString(): String = "SimpleSessions"
        }

        data class SimpleSessionGoal(
            val brand: SportType,
            val goalId: Int
        ) : ContentRoute()

        data class WebView(
            val url: String
        ) : ContentRoute()

        object History : ContentRoute() {
            override fun toString(): String = "History"
        }

        object Statistics : ContentRoute() {
            override fun toString(): String = "Statistics"
        }

        object FollowUp : ContentRoute() {
            override fun toString(): String = "FollowUp"
        }
    }

    sealed class InvalidRoute : ArticleRoute() {

        /**
         * The host is nullable, so a link with no host can still be recorded as unsupported.
         */
        data class Unsupported(
            val host: String?
        ) : InvalidRoute()

        /**
         * The host is private, so callers cannot read it, but it still takes part in equals,
         * hashCode and toString.
         */
        data class Incorrect(
            private val host: String
        ) : InvalidRoute()
    }
}
