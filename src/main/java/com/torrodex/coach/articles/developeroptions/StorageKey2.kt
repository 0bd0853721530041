/*
 * Three named keys: push token, consent status, and user storage.
 */
package com.torrodex.coach.articles.developeroptions

enum class StorageKey2 {
    PUSH_TOKEN,
    CONSENT_STATUS,
    USER_STORAGE,
}
