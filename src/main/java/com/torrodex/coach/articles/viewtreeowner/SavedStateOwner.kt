package com.torrodex.coach.articles.viewtreeowner

import com.torrodex.coach.articles.u4.n

/**
 * This is the owner type stored in view tags and looked up by findViewTreeOwner.
 */
interface SavedStateOwner: n {
    val savedStateRegistry: androidx.savedstate.SavedStateRegistry
}
