package com.torrodex.coach.data.local.coaching.personalized

/**
 * Stored personalized sessions, keyed by their date in epoch milliseconds.
 */
interface PersonalizedSessionDao {

    fun saveSession(session: DBPersonalizedSession)

    fun deleteSession(date: Long)

    fun deleteAll()

    fun getSession(date: Long): DBPersonalizedSession?

    val all: List<DBPersonalizedSession>
}
