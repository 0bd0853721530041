/*
 * User-goals block state that carries no data, as a singleton.
 */
package com.torrodex.coach.articles.mx

object HomeEmptyUserGoalsItem : HomeUserGoalsItem()
