/*
 * Bundles an image file and share message with an activity package and name.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator.arguments

import java.io.File

data class SessionPictureShareArguments(
  val imageFile: File,
  val shareMessage: String,
  val activityPackageName: String,
  val activityName: String
)
