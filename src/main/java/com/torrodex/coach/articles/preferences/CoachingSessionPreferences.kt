/*
 * Remembers one saved session id together with a media state stored as an enum ordinal. loadDevice
 * returns the saved state only for the session whose id is saved. Any other id yields NOT_LOADED,
 * so setting name is what ties a stored state to its session.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.UserProfile
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.articles.prefs.PreferenceStore

class CoachingSessionPreferences(context: Context) : PreferenceStore("coaching_media_saved_session", context), UserProfile {

    override var name: String
        get() = preferences.getString(KEY_SAVED_SESSION_ID, "").orEmpty()
        set(id) = preferences.edit().putString(KEY_SAVED_SESSION_ID, id).apply()

    /**
     * The enum ordinal is stored, so reordering SessionMediaState changes what saved states
     * mean.
     */
    override fun setDevice(state: SessionMediaState) =
        preferences.edit().putInt(KEY_SAVED_SESSION_STATE_ID, state.ordinal).apply()

    override fun loadDevice(sessionId: String): SessionMediaState {
        // With "a" saved, loadDevice("b") returns NOT_LOADED without reading the state key.
        if (name != sessionId)
            return SessionMediaState.NOT_LOADED

        // If no state was ever written, the NOT_LOADED ordinal is used.
        val stateId = preferences.getInt(KEY_SAVED_SESSION_STATE_ID, SessionMediaState.NOT_LOADED.ordinal)
        return SessionMediaState.values()[stateId]
    }

    companion object {
        private const val KEY_SAVED_SESSION_ID = "saved_session_id"
        private const val KEY_SAVED_SESSION_STATE_ID = "saved_session_state_id"
    }
}
