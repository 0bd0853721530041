/*
 * Runtime-retained qualifier that marks goal id bindings among same-typed injected values.
 */
package com.torrodex.coach.presentation.di.qualifier.coaching

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class GoalId
