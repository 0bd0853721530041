/*
 * Sealed parent that fixes every user-goals state to the HomeUserGoalsType type.
 */
package com.torrodex.coach.articles.mx

sealed class HomeUserGoalsItem : HomeTypedItem(HomeUserGoalsType)
