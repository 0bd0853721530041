package com.torrodex.coach.presentation.model.pages

import android.content.Context
import com.torrodex.coach.articles.navigation.Screen

/**
 * A screen that will be resolved from a context
 */
open class ContextualValue<T>(private val action: (Context) -> T) : Screen {
    /**
     * Creates the value corresponding to the screen
     */
    fun create(context: Context): T = action(context)
}
