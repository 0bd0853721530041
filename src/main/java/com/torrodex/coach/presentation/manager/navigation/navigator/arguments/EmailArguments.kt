/*
 * Bundles a required email address with an optional subject and message.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator.arguments

data class EmailArguments(
  val email: String,
  val subject: String? = null,
  val message: String? = null
)
