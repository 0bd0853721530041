/*
 * Five kinds a day cell can be, from previous to usual.
 */
package com.torrodex.coach.articles.plansession

enum class DayCellType {
    PREVIOUS, NEXT, SELECTED, DISABLED, USUAL
}
