/*
 * Lists three screens: FOLLOW_UP, WEIGHT_HISTORY and MY_PROFILE.
 */
package com.torrodex.coach.articles.weight3

enum class WeightScreen {FOLLOW_UP,WEIGHT_HISTORY,MY_PROFILE}
