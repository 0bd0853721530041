/*
 * Extension properties that keep a notification's type, program id and session id as Intent
 * extras, so the code that builds notification intents and the code that reads them share one set
 * of keys. The type is stored as its enum ordinal.
 */
package com.torrodex.coach.presentation.notifications.intent

import android.content.Intent

private const val EXTRA_TYPE = "Notification EXTRA :: TYPE"
private const val EXTRA_PROGRAM = "Notification EXTRA :: PROGRAM_ID"
private const val EXTRA_PROGRAM_SESSION = "Notification EXTRA :: PROGRAM_SESSION_ID"

var Intent.notificationType: NotificationIntentType?
    get() = NotificationIntentType
        .values()
        .run {
            // A missing extra reads as -1 and maps to null. Any other value indexes values(), so
            // the stored number follows enum declaration order, and a number past the end throws.
            with(getIntExtra(EXTRA_TYPE, -1)) {
                when {
                    this < 0 -> null
                    else -> get(this)
                }
            }
        }
    set(value) {
        when (value) {
            // This writes the same -1 sentinel that the getter turns back into null.
            null -> putExtra(EXTRA_TYPE, -1)
            else -> putExtra(EXTRA_TYPE, value.ordinal)
        }
    }

var Intent.programId: String?
    get() = getStringExtra(EXTRA_PROGRAM)
    set(value) {
        putExtra(EXTRA_PROGRAM, value)
    }

var Intent.programSessionId: String?
    get() = getStringExtra(EXTRA_PROGRAM_SESSION)
    set(value) {
        putExtra(EXTRA_PROGRAM_SESSION, value)
    }
