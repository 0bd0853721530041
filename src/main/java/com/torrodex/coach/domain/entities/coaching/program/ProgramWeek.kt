package com.torrodex.coach.domain.entities.coaching.program

/**
 * One week of a program's calendar, holding the ids of its sessions in order.
 */
data class ProgramWeek(
    val index: Int,
    val title: String,
    val description: String,
    val sessionIds: List<String>
) {
    val sessions: List<String> get() = sessionIds
}
