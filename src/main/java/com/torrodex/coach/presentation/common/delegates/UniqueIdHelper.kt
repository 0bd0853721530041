/*
 * Gives a screen an identifier that survives recreation. onCreate must run before uniqueId is
 * read: it makes a random UUID on a fresh start and reads it back from the Bundle otherwise.
 * onSaveInstanceState stores it under a tag-prefixed key.
 */
package com.torrodex.coach.presentation.common.delegates

import android.os.Bundle
import java.util.UUID

class UniqueIdHelper(private val tag: String) {

    companion object {
        private const val STATE_UNIQUE_ID_KEY = "unique id (helper key)"
    }

    private lateinit var _uniqueId: String

    val uniqueId get() = _uniqueId

    private val bundleKey: String by lazy {
        "$tag :: $STATE_UNIQUE_ID_KEY"
    }

    fun onCreate(state: Bundle?) {
        _uniqueId = if (state == null) {
            UUID.randomUUID().toString()
        } else {
            // A restored Bundle without this tag's key throws, so it must have passed through
            // onSaveInstanceState with the same tag.
            state.getString(bundleKey, null) ?: throw Error("key not found")
        }
    }

    fun onSaveInstanceState(state: Bundle) {
        state.putString(bundleKey, _uniqueId)
    }
}
