/*
 * Converts program and simple session snapshots into catalog entries that differ mainly in kind
 * and frequency. Programs keep their own frequency, while simple sessions get
 * CatalogItem.defaultFrequency. Brand ids go through BrandResolver, states go through
 * SessionStateMapper, and the catalog image comes from the commercial photo.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.catalog5.CatalogItem
import com.torrodex.coach.coaching.output.coaching.program.ProgramSnapshot
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionSnapshot
import java.util.Locale

object SessionMapper2 {

    fun toProgramSession(programSnapshot: ProgramSnapshot): CatalogItem =
        CatalogItem(
            kind = SessionKind.PROGRAM_SESSION,
            modelId = programSnapshot.modelId,
            brand = BrandResolver.resolveBrand(programSnapshot.brandId),
            frequency = programSnapshot.frequency,
            title = programSnapshot.title,
            language = Locale(programSnapshot.language),
            image = programSnapshot.commercial.photo.toString(),
            state = SessionStateMapper.toSessionState(programSnapshot.state)
        )

    fun toSimpleSession(simpleSessionSnapshot: SimpleSessionSnapshot): CatalogItem =
        CatalogItem(
            kind = SessionKind.SIMPLE_SESSION,
            modelId = simpleSessionSnapshot.modelId,
            brand = BrandResolver.resolveBrand(simpleSessionSnapshot.brandId),
            frequency = CatalogItem.defaultFrequency,
            title = simpleSessionSnapshot.title,
            language = Locale(simpleSessionSnapshot.language),
            image = simpleSessionSnapshot.commercial.photo.toString(),
            state = SessionStateMapper.toSessionState(simpleSessionSnapshot.state)
        )

}
