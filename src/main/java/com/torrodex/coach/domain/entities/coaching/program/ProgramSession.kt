/*
 * One session of a program, tied to it by programId, carrying the catalogue data of the session
 * and, through CoachedActivity, the sections, states and content a coached activity runs on. Its
 * single id answers every id the code asks for.
 */
package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivity
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.Estimate
import com.torrodex.coach.domain.entities.coaching.common.OtherContent
import com.torrodex.coach.domain.entities.coaching.common.Section
import java.util.Locale

/**
 * One session of a program.
 */
data class ProgramSession(
    val programId: String,
    val id: String,
    val title: String,
    override val description: String,
    val imageDescription: String,
    val language: Locale,
    val brand: DCBrand,
    val author: Author,
    val estimates: List<Estimate>,
    override val otherContent: OtherContent,
    override val sections: List<Section>,
    override val states: List<CoachedActivityState>
) : CoachedActivity {
    /**
     * The session's own id serves as the model id CoachedActivity asks for.
     */
    override val sessionModelId: String get() = id
    /**
     * Another name for id, so id, sessionModelId and sessionId always hold the same value.
     */
    val sessionId: String get() = id
}
