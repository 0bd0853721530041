/*
 * Finds the KoinContainer to use for an Android component.
 */
package com.torrodex.coach.articles.koin

import android.content.ComponentCallbacks
import com.torrodex.coach.articles.koincomponent.KoinAware
import com.torrodex.coach.articles.koincontainer.KoinContainer
import com.torrodex.coach.articles.koincontext.KoinContextHolder

/**
 * KoinAware receivers supply their own container; every other component gets the one held by
 * KoinContextHolder.
 */
fun ComponentCallbacks.getKoin(): KoinContainer =
    if (this is KoinAware) getKoin() else KoinContextHolder.get()
