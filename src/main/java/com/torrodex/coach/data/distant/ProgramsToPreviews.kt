/*
 * Converts fully fetched programs into previews and pairs them with an empty stats map, so the
 * result has the same type as the light-data path, which does carry review statistics.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.functions.Function

private object ProgramsToPreviews : Function<List<Program>, Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {
    override fun apply(programs: List<Program>): Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>> =
        programs.map { CoachingSnapshotsConverter.convertProgramPreviews(it) } to emptyMap()
}
