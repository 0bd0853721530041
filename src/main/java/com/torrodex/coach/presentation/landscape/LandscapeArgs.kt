/*
 * Holds which landscape page to open and, for the video page, its source, with checks that throw
 * IllegalArgumentException naming the screen when a required value is absent.
 */
package com.torrodex.coach.presentation.landscape

import com.torrodex.coach.presentation.model.pages.LandscapePages
import java.io.Serializable

/**
 * @param screen screen id of landscape
 * @param videoUrl for video screen - source
 */
data class LandscapeArgs(
    val screen: LandscapePages.Type,
    val videoUrl: String? = null
) {

    /**
     * Returns videoUrl or throws; the presenter calls it only for the Video page, so a Video page
     * with no URL fails when the presenter is created.
     */
    fun requireUrl(): String {
        return videoUrl ?: throw IllegalArgumentException("Landscape $screen without arguments")
    }

    /**
     * Returns arguments as T, and throws when they are null or of another class, naming both
     * classes.
     */
    private inline fun <reified T : Serializable> requireArgs(arguments: Serializable?): T {
        return when (arguments) {
            null -> throw IllegalArgumentException("Landscape $screen without arguments")
            is T -> arguments
            else -> throw IllegalArgumentException("Landscape $screen with ${arguments.javaClass.simpleName} which is not ${T::class.java.simpleName}")
        }
    }
}
