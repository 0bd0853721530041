/*
 * Declares one method through which callers obtain the current BuildConfiguration.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.activity3.BuildConfiguration

interface BuildConfigurationProvider {
    fun getBuildConfiguration(): BuildConfiguration
}
