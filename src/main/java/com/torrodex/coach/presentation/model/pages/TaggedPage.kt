package com.torrodex.coach.presentation.model.pages

import androidx.fragment.app.Fragment

/**
 * A fragment page carrying a tag that is handed to its provider
 */
open class TaggedPage<out T>(val tag: T, provider: (T) -> Fragment) : FragmentPage({ provider(tag) })
