/*
 * Row of view type 1 for one session, carrying its display name, index, model id, status and date.
 */
package com.torrodex.coach.articles.programview2

import com.torrodex.coach.articles.programplan.SessionStatus
import org.joda.time.LocalDate

data class ProgramSessionItem(val sessionName: CharSequence,
                              val sessionIndex: Int,
                              val title: String,
                              val modelId: String,
                              val isSeparatorVisible: Boolean,
                              val status: SessionStatus,
                              val date: LocalDate) : ProgramViewItem(1) {

    /**
     * Reads the device's current local date on every access, so the value can change while the
     * item is held, e.g. after midnight; it is outside the constructor, so equals and copy ignore
     * it.
     */
    val isToday: Boolean
        get() = LocalDate.now() == date

}
