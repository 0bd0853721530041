/*
 * Holds one section of a program session as a database row, linked to its program and session and
 * ordered by position; Column and TABLE name the stored fields.
 */
package com.torrodex.coach.data.local.coaching.program

data class DBSection(
    var programId: String,
    var sessionId: String,
    var position: Int,
    var id: Int,
    var title: String,
    var description: String,
    var image: String,
    var video: String
) {
    object Column {
        const val PROGRAM_MODEL_ID = "program_model_id"
        const val SESSION_MODEL_ID = "session_model_id"
        const val ID = "id"
        const val POSITION = "position"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val VIDEO = "video"
        const val IMAGE = "image"
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; starts empty.
     */
    var estimates = listOf<DBEstimate>()

    companion object {
        const val TABLE = "coaching_program_session_sections"
    }
}
