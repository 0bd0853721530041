/*
 * Holds a share message and an activity package and name, but no file.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator.arguments

data class SessionShareArguments(
  val shareMessage: String,
  val activityPackageName: String,
  val activityName: String
)
