package com.torrodex.coach.domain.entities.coaching.program.plan

/**
 * A week of a program plan (its first weekday, training weekdays and session indices): the same
 * class as the articles code's ProgramPlanWeek.
 */
typealias ProgramPlanWeek = com.torrodex.coach.articles.programplan.ProgramPlanWeek
