/*
 * Runtime-retained javax.inject qualifier that names a binding; deprecated in favour of state
 * providers.
 */
package com.torrodex.coach.presentation.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
@Deprecated("use StateProvider like MainStateProvider & SumUpStateProvider")
annotation class FeelingReport
