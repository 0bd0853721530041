/*
 * Runtime-retained qualifier that picks out lap range bindings among same-typed values.
 */
package com.torrodex.coach.presentation.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LapRange
