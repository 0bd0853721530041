/*
 * Page kinds for SportPagerAdapter: SHORT shows the short sport list and FULL shows the full one.
 */
package com.torrodex.coach.articles.sportpicker

enum class SportListStyle { SHORT, FULL }
