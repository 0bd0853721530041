/*
 * Runtime-retained qualifier that tells day-of-month bindings apart from other integers.
 */
package com.torrodex.coach.presentation.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DayOfMonth
