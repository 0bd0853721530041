package com.torrodex.coach.articles.viewtreeowner

import android.view.View

// Walks up the view hierarchy and returns the first owner stored in a view tag.
fun View.findViewTreeOwner(): SavedStateOwner? {
    // Checks this view first, then each ancestor; returns null if none is tagged.
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(TagIds.mainLayoutId) as? SavedStateOwner }
        .firstOrNull()
}

fun View.setViewTreeOwner(owner: SavedStateOwner) {
    setTag(TagIds.mainLayoutId, owner)
}
