/*
 * Groups a file and share message with an activity package and name.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator.arguments

import java.io.File

data class ProgramEndShareArguments(
  val file: File,
  val shareMessage: String,
  val activityPackageName: String,
  val activityName: String
)
