/*
 * Sealed base for presented dialogs: title, message and a mutable modal flag.
 */
package com.torrodex.coach.articles.dialog2

sealed class DialogDescriptor(
  open val title: CharSequence,
  open val message: CharSequence,
  open var modal: Boolean)
