/*
 * Runtime-retained javax.inject qualifier that names a binding so injection can select it.
 */
package com.torrodex.coach.presentation.di.qualifier.coaching

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class SessionsToSkip
