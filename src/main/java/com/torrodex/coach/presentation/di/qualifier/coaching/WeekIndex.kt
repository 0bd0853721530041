/*
 * Runtime-retained qualifier that separates week index bindings from other same-typed values.
 */
package com.torrodex.coach.presentation.di.qualifier.coaching

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class WeekIndex
