/*
 * Adds a SavedStateRegistry to LifecycleOwner, so one owner object supplies both.
 */
package com.torrodex.coach.articles.viewtreeowner

import androidx.lifecycle.LifecycleOwner

interface SavedStateOwner: LifecycleOwner {
    val savedStateRegistry: androidx.savedstate.SavedStateRegistry
}
