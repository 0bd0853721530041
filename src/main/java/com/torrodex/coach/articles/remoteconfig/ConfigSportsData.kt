/*
 * Holds one list of SportType values for each content category and picks the list that matches a
 * given ContentType.
 */
package com.torrodex.coach.articles.remoteconfig

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.content.ContentType

data class ConfigSportsData(
    val sessionsBrands: List<SportType>,
    val programBrands: List<SportType>,
    val adviceBrand: List<SportType>
) {
    /**
     * With no else branch, every ContentType value needs its own branch here; PROGRAM and
     * PROGRAM_SESSION share programBrands.
     */
    fun brandsFor(type: ContentType): List<SportType> = when (type) {
        ContentType.ARTICLE -> adviceBrand
        ContentType.SIMPLE_SESSION -> sessionsBrands
        ContentType.PROGRAM, ContentType.PROGRAM_SESSION -> programBrands
    }
}
