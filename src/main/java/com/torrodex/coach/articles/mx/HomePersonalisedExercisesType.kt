/*
 * Type-group object for personalised exercises, ranked eighth, which is last among listed types.
 */
package com.torrodex.coach.articles.mx

object HomePersonalisedExercisesType : HomeItemTypeGroup()
