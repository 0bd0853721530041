/*
 * Persists one media session id and one SessionMediaState under separate keys. loadState returns
 * the stored state only when the caller's id equals the stored id. saveSessionId and saveState
 * write independently, so the saved state is paired with whichever id was saved last.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.gateways.CoachingMediaSavedSessionProvider
import javax.inject.Inject

class CoachingMediaSavedSessionProviderImplementation @Inject constructor(context: Context) :
        AbstractPreferenceController(preferencesFileName, context), CoachingMediaSavedSessionProvider {

    override fun saveSessionId(id: String) {
        sharedPreferences.edit().putString(savedSessionKey, id).apply()
    }

    override fun getSavedSessionId(): String {
        // Falls back to the empty constant when no id has been stored.
        return sharedPreferences.getString(savedSessionKey, empty)
    }

    override fun saveState(state: SessionMediaState) {
        // The state is stored by ordinal, so reordering or inserting SessionMediaState constants
        // changes what previously saved numbers mean.
        sharedPreferences.edit().putInt(savedSessionStateKey, state.ordinal).apply()
    }

    override fun loadState(sessionId: String): SessionMediaState {
        // Example: with stored id "run-1", loadState("run-2") returns NOT_LOADED without reading
        // the state key.
        if (getSavedSessionId() != sessionId) {
            return SessionMediaState.NOT_LOADED
        }

        // When no state has been saved, NOT_LOADED's own ordinal is the default, so the lookup
        // yields NOT_LOADED.
        val ordinal = sharedPreferences.getInt(savedSessionStateKey, SessionMediaState.NOT_LOADED.ordinal)
        return SessionMediaState.values()[ordinal]
    }

    class Provider @Inject constructor(instance: CoachingMediaSavedSessionProviderImplementation) : DIProvider<CoachingMediaSavedSessionProviderImplementation>(instance)

    companion object {
        private const val preferencesFileName = "coaching_media_saved_session"
        private const val savedSessionKey = "saved_session_id"
        private const val savedSessionStateKey = "saved_session_state_id"
        private const val empty = ""
    }
}
