/*
 * Holds a Compose composition local for a nullable Tag set, created from a lambda that returns
 * null.
 */
package com.torrodex.coach.articles.tags

import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidableCompositionLocal

val tags: ProvidableCompositionLocal<Set<Tag>?> = CompositionLocalKt.d<Set<Tag>?> { null }
