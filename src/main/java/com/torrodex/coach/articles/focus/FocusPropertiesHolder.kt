/*
 * Holds a single private focusProperties value and exposes nothing else.
 */
package com.torrodex.coach.articles.focus

import androidx.compose.ui.focus.e

class FocusPropertiesHolder(private val focusProperties: e)
