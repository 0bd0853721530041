/*
 * A user's run of a program model, with its status, timestamps and light sessions, plus a
 * comparator for listing programs. The comparator's first key is isInProgress, and dates break
 * ties.
 */
package com.torrodex.coach.articles.programs2

import org.joda.time.DateTime
import java.util.Comparator

data class UserProgram(
    val id: String,
    val modelId: String,
    val language: String?,
    val trainingDays: List<Int>?,
    val status: ItemStatus,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val endedAt: DateTime?,
    val sessions: List<UserSessionLight>
) {

    companion object {

        // Programs in progress come first, then the most recently ended (or created) ones.
        val order: Comparator<UserProgram> = object : Comparator<UserProgram> {

            // Returns 0 when both or neither are in progress, so compareByDate decides.
            private fun compareByActive(first: UserProgram, second: UserProgram) = when {
                first.isInProgress() && !second.isInProgress() -> -1
                !first.isInProgress() && second.isInProgress() -> 1
                else -> 0
            }

            private fun compareByDate(first: UserProgram, second: UserProgram) = when {
                // The arguments are swapped, so later dates sort first. endedAt is used only when
                // both programs have it; if either is null, both fall back to createdAt.
                first.endedAt != null && second.endedAt != null -> second.endedAt.compareTo(first.endedAt)
                else -> second.createdAt.compareTo(first.createdAt)
            }

            override fun compare(first: UserProgram, second: UserProgram): Int =
                compareByActive(first, second).takeIf { it != 0 } ?: compareByDate(first, second)
        }
    }

    /**
     * These are the same two statuses that ItemStatus.label reports as in progress.
     */
    fun isInProgress() =
            status == ItemStatus.PROCESSING || status == ItemStatus.PENDING
}
