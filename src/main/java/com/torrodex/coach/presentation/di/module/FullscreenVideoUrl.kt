/*
 * Qualifier that separates the fullscreen video URL from other bound Strings.
 */
package com.torrodex.coach.presentation.di.module

import javax.inject.Qualifier

@Qualifier
annotation class FullscreenVideoUrl
