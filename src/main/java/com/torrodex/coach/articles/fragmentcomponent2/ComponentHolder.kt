package com.torrodex.coach.articles.fragmentcomponent2

import com.torrodex.coach.articles.activity3.BuildConfiguration

/**
 * Implemented by classes that hold a component.
 */
interface ComponentHolder {

    /**
     * Returns the held component.
     */
    fun getComponent(): BuildConfiguration
}
