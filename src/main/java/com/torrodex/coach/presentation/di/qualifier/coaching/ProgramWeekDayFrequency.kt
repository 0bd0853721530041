/*
 * Runtime-retained qualifier that marks program week-day frequency bindings for injection lookup.
 */
package com.torrodex.coach.presentation.di.qualifier.coaching

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProgramWeekDayFrequency
