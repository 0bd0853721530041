/*
 * Personalised-exercises call-to-action block, as a singleton typed by its type-group object.
 */
package com.torrodex.coach.articles.mx

object HomePersonalisedExercisesItem : HomeActionItem(HomePersonalisedExercisesType)
