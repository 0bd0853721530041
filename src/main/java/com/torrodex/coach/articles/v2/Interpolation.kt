/*
 * Blends start toward stop by progress, e.g. lerp(0, 10, 0.25) = 2.5.
 */
@file:JvmName("Interpolation")

package com.torrodex.coach.articles.v2

fun lerp(start: Float, stop: Float, progress: Float) =
  start * (1f - progress) + stop * progress
