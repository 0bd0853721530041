/*
 * User-goals block type, mandatory but linked to no highlight section.
 */
package com.torrodex.coach.articles.mx

object HomeUserGoalsType : HomeMandatoryItemType(true)
