/*
 * Hands one BuildConfiguration to BrandResolver, ProgramConverter and SimpleSessionConverter, in
 * that order, through their setConfig methods, so a single call gives all three the same
 * configuration object.
 */
package com.torrodex.coach.articles.consent4

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.converter.BrandResolver
import com.torrodex.coach.data.converter.coaching.ProgramConverter
import com.torrodex.coach.data.converter.coaching.SimpleSessionConverter

internal object ConsentInitializer {

    fun initialize(buildConfiguration: BuildConfiguration) {
        BrandResolver.setConfig(buildConfiguration)
        ProgramConverter.setConfig(buildConfiguration)
        SimpleSessionConverter.setConfig(buildConfiguration)
    }

}
