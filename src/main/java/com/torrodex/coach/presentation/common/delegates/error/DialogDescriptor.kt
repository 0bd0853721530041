/*
 * Base for dialog descriptions carrying a title, a message and a modal flag.
 */
package com.torrodex.coach.presentation.common.delegates.error

sealed class DialogDescriptor(open val title: CharSequence, open val message: CharSequence, open var modal: Boolean)
