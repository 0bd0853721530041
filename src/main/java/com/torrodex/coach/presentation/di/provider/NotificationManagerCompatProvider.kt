/*
 * Builds a NotificationManagerCompat from the injected Context; get() calls from() anew on every
 * request, with no caching inside this class.
 */
package com.torrodex.coach.presentation.di.provider

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import javax.inject.Inject
import javax.inject.Provider

class NotificationManagerCompatProvider @Inject constructor(
    private val context: Context
) : Provider<NotificationManagerCompat> {

    override fun get(): NotificationManagerCompat = NotificationManagerCompat.from(context)
}
