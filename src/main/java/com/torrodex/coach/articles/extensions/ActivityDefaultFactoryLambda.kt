/*
 * Returns the activity's default ViewModel factory, read at each invocation rather than captured
 * when the object is constructed.
 */
package com.torrodex.coach.articles.extensions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** ComponentActivity.defaultViewModelProviderFactory. */
class ActivityDefaultFactoryLambda(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
