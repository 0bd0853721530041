/*
 * Pairs a sport id with a count; both default to zero.
 */
package com.torrodex.coach.articles.dbactivity

class DBSportCount(val sportId: Int = 0, val count: Int = 0)
