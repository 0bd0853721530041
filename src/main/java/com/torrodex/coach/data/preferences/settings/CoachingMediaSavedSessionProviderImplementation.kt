/*
 * Remembers one coaching media session id and one SessionMediaState in the
 * coaching_media_saved_session preferences file. The state is stored as its enum ordinal.
 * saveSessionId and saveState write independently of each other. loadState links the two,
 * returning the stored state only when the requested id matches the saved one.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.media.SessionMediaState
import com.torrodex.coach.domain.gateways.CoachingMediaSavedSessionProvider
import toothpick.InjectConstructor

@InjectConstructor
class CoachingMediaSavedSessionProviderImplementation(context: Context) :
    AbstractPreferenceController(preferencesFileName, context),
    CoachingMediaSavedSessionProvider {

    companion object {
        private const val preferencesFileName = "coaching_media_saved_session"

        private const val savedSessionKey = "saved_session_id"
        private const val savedSessionStateKey = "saved_session_state_id"

        private const val empty = ""
    }

    override fun saveSessionId(id: String) {
        sharedPreferences
            .edit()
            .putString(savedSessionKey, id)
            .apply()
    }

    override fun getSavedSessionId(): String =
        sharedPreferences.getString(savedSessionKey, empty) ?: empty

    /**
     * Only the ordinal is stored, so reordering SessionMediaState constants changes what
     * previously saved numbers decode to.
     */
    override fun saveState(state: SessionMediaState) {
        sharedPreferences
            .edit()
            .putInt(savedSessionStateKey, state.ordinal)
            .apply()
    }

    /**
     * With saved id a and stored ordinal 2, loadState(a) returns values()[2], while loadState(b)
     * returns NOT_LOADED without reading the state. When no state was ever saved, the default
     * ordinal maps back to NOT_LOADED.
     */
    override fun loadState(sessionId: String): SessionMediaState {
        return if (getSavedSessionId() != sessionId) {
            SessionMediaState.NOT_LOADED
        } else {
            sharedPreferences
                .getInt(savedSessionStateKey, SessionMediaState.NOT_LOADED.ordinal)
                .let { SessionMediaState.values()[it] }
        }
    }

    @InjectConstructor
    class Provider(
        it: CoachingMediaSavedSessionProviderImplementation,
    ) : DIProvider<CoachingMediaSavedSessionProviderImplementation>(it)
}
