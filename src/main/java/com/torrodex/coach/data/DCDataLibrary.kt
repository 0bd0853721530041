/*
 * Reads the BuildConfiguration from a Toothpick scope and assigns that same instance to the config
 * property of three converter objects, so init must run before those converters can see the value.
 */
package com.torrodex.coach.data

import com.torrodex.coach.data.converter.coaching.BrandConverter
import com.torrodex.coach.data.converter.coaching.ProgramConverter
import com.torrodex.coach.data.converter.coaching.SimpleSessionConverter
import com.torrodex.coach.domain.entities.BuildConfiguration
import toothpick.Scope

object DCDataLibrary {

    fun init(scope: Scope) {
        val config: BuildConfiguration = scope.getInstance(BuildConfiguration::class.java)

        with(BrandConverter) {
            this.config = config
        }
        with(ProgramConverter) {
            this.config = config
        }
        with(SimpleSessionConverter) {
            this.config = config
        }

    }

}
