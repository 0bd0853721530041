/*
 * Row of view type 5 pairing a bio text with a CoachSimple.
 */
package com.torrodex.coach.articles.programview2

import com.torrodex.coach.articles.dj.CoachSimple

data class ProgramViewCoachTabCoachBio(val bio: String, val coach: CoachSimple) : ProgramViewItem(5)
