package com.torrodex.coach.presentation.model.pages

import android.content.Context
import android.content.Intent
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The two kinds of screen the routers carry. A screen's key is the string its navigator switches
 * on; the data beside it is what that navigator reads as the screen's arguments.
 */
object DCNavigation {

    /**
     * A screen that a fragment navigator builds from its key and [transitionData].
     */
    open class ScreenFragment(private val key: String, val transitionData: Any? = null) : SupportAppScreen() {
        override fun getScreenKey(): String = key

        override fun toString(): String = key
    }

    /**
     * A screen opened through intents by the global navigator; the first intent that some
     * activity can take is launched.
     */
    open class ScreenActivity(private val key: String, private val intents: (Context) -> List<Intent>) : SupportAppScreen() {
        override fun getScreenKey(): String = key

        override fun getActivityIntent(context: Context): Intent? = intents(context).firstOrNull()

        fun getActivityIntents(context: Context): List<Intent> = intents(context)

        override fun toString(): String = key
    }
}
