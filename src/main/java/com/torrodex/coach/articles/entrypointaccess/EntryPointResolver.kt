/*
 * Resolves Hilt entry point interfaces for callers that cannot use field injection, looking them
 * up on an activity's or a fragment's own component.
 */
package com.torrodex.coach.articles.entrypointaccess

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.application.ApplicationResolver
import dagger.hilt.EntryPoints

object EntryPointResolver {

    @JvmStatic
    fun <T : Any> resolveFromActivity(activity: Activity, entryPoint: Class<T>): T {
        return EntryPoints.resolve(activity, entryPoint)
    }

    @JvmStatic
    fun <T : Any> resolveFromFragment(fragment: Fragment, entryPoint: Class<T>): T {
        return EntryPoints.resolve(fragment, entryPoint)
    }

    @JvmStatic
    fun <T : Any> resolveFromContext(context: Context, entryPoint: Class<T>): T {
        // Goes through the application context and ApplicationResolver rather than the given
        // context, so the entry point comes from the application-level component whatever kind of
        // context is passed.
        return EntryPoints.resolve(ApplicationResolver.resolve(context.applicationContext), entryPoint)
    }
}
