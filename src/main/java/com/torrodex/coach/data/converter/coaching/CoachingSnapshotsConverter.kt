/*
 * Converts simple session and program catalogue data, in full, light and snapshot forms, into
 * domain CoachingCatalogSnapshot and CoachingItemPreview values. Brand ids go through
 * BrandConverter.convert, which reads its lateinit config, so that config must be set before the
 * first call or Kotlin throws UninitializedPropertyAccessException. The overloads that take a
 * CoachingCatalogSnapshot reuse its already converted brand and image string and never touch
 * BrandConverter. The language string becomes a Locale built from it alone, with no country.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.coaching.output.coaching.program.ProgramLight
import com.torrodex.coach.coaching.output.coaching.program.ProgramSnapshot
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionLight
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionSnapshot
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot

import java.util.Locale

internal object CoachingSnapshotsConverter {

    /**
     * Simple sessions have no frequency, so NO_FREQUENCY fills that slot. The constructor
     * arguments are positional, so their order (type, id, brand, frequency, title, locale, image)
     * has to be kept.
     */
    fun convertSimpleSessionSnapshots(simpleSessionSnapshot: SimpleSessionSnapshot): CoachingCatalogSnapshot {
        return CoachingCatalogSnapshot(
            ActivityType.SIMPLE_SESSION,
            simpleSessionSnapshot.modelId,
            BrandConverter.convert(simpleSessionSnapshot.brandId),
            CoachingCatalogSnapshot.NO_FREQUENCY,
            simpleSessionSnapshot.title,
            Locale(simpleSessionSnapshot.language),
            simpleSessionSnapshot.commercial.photo.toString()
        )
    }

    /**
     * Which of the three overloads runs depends only on the argument's static type. This one
     * copies fields straight from a snapshot made by convertSimpleSessionSnapshots.
     */
    fun convertSimpleSessionPreviews(simpleSession: CoachingCatalogSnapshot): CoachingItemPreview {
        return CoachingItemPreview.ofSimpleSession(
            modelId = simpleSession.modelId,
            title = simpleSession.title,
            brand = simpleSession.brand,
            image = simpleSession.imageUrl
        )
    }

    fun convertSimpleSessionPreviews(simpleSession: SimpleSession): CoachingItemPreview {
        return CoachingItemPreview.ofSimpleSession(
            modelId = simpleSession.modelId,
            title = simpleSession.title,
            brand = BrandConverter.convert(simpleSession.brandId),
            image = simpleSession.commercial.photo.toString()
        )
    }

    /**
     * The light form already carries its image as a value, so it is passed through as is, while
     * the full form converts its commercial photo with toString.
     */
    fun convertSimpleSessionPreviews(simpleSession: SimpleSessionLight): CoachingItemPreview {
        return CoachingItemPreview.ofSimpleSession(
            modelId = simpleSession.modelId,
            title = simpleSession.title,
            brand = BrandConverter.convert(simpleSession.brandId),
            image = simpleSession.image
        )
    }


    /**
     * Unlike simple sessions, programs carry their own frequency into the snapshot.
     */
    fun convertProgramSnapshots(programSnapshot: ProgramSnapshot): CoachingCatalogSnapshot {
        return CoachingCatalogSnapshot(
            ActivityType.PROGRAM_SESSION,
            programSnapshot.modelId,
            BrandConverter.convert(programSnapshot.brandId),
            programSnapshot.frequency,
            programSnapshot.title,
            Locale(programSnapshot.language),
            programSnapshot.commercial.photo.toString()
        )
    }

    /**
     * The frequency is taken from the snapshot as is, so a snapshot built from a simple session
     * would come through with NO_FREQUENCY.
     */
    fun convertProgramPreviews(program: CoachingCatalogSnapshot): CoachingItemPreview {
        return CoachingItemPreview.ofProgram(
            modelId = program.modelId,
            title = program.title,
            brand = program.brand,
            image = program.imageUrl,
            frequency = program.frequency
        )
    }

    fun convertProgramPreviews(program: Program): CoachingItemPreview {
        return CoachingItemPreview.ofProgram(
            modelId = program.modelId,
            title = program.title,
            brand = BrandConverter.convert(program.brandId),
            image = program.commercial.photo.toString(),
            frequency = program.frequency
        )
    }

    fun convertProgramPreviews(program: ProgramLight): CoachingItemPreview {
        return CoachingItemPreview.ofProgram(
            modelId = program.modelId,
            title = program.title,
            brand = BrandConverter.convert(program.brandId),
            image = program.image,
            frequency = program.frequency
        )
    }

}
