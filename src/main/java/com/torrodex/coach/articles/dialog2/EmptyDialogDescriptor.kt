/*
 * Single shared dialog descriptor with an empty title and message and modal off.
 */
package com.torrodex.coach.articles.dialog2

object EmptyDialogDescriptor : DialogDescriptor("", "", false)
