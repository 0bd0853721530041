package com.torrodex.coach.presentation.notifications.intent

/**
 * What a notification's intent opens. Stored in the intent by ordinal, so new types go at the end.
 */
enum class NotificationIntentType {
    PROCESSING,
    PROGRAM_SESSION,
    PROGRAM,
    DEEPLINK,
    OPEN_APP
}
