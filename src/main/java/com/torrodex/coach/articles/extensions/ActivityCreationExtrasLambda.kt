/*
 * Supplies ViewModel creation extras, taking them from the caller's producer when one is given and
 * otherwise from the activity's default extras.
 */
package com.torrodex.coach.articles.extensions

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** ComponentActivity extras chain. */
class ActivityCreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
