/*
 * Pairs a file descriptor with an optional email address, subject and message.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator.arguments

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import java.io.File

data class EmailLogFileArguments(
  val descriptor: DCFileDescriptor,
  val email: String? = null,
  val subject: String? = null,
  val message: String? = null
) {
  /**
   * Computed from descriptor on every read, with no separate stored field.
   */
  val file: File get() = descriptor.file
}
