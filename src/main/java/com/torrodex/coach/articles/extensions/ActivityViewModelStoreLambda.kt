/*
 * Returns the activity's ViewModelStore on each invocation, so callers can put off reading it
 * until they need it.
 */
package com.torrodex.coach.articles.extensions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** ComponentActivity.viewModelStore. */
class ActivityViewModelStoreLambda(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
