/*
 * Persists one AppAuth AuthState as JSON under a single preferences key, plus an optional pid/tid
 * pair. It prefers an encrypted preferences file and falls back to a plain private file if
 * building the encrypted one throws during init. Each update reads the stored state, applies a
 * response or error to it, removes any saved pid/tid pair and writes the result back. All of this
 * runs under the instance lock, so concurrent updates cannot interleave their read-modify-write
 * steps.
 */
package com.torrodex.coach.articles.auth5

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.articles.logging.Logger
import com.torrodex.coach.articles.crypto.EncryptedSharedPreferences
import com.torrodex.coach.articles.crypto.MasterKey
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException

class AuthStateStore(
    private val context: Context
) {
    /**
     * Chosen once in init, pointing to either the encrypted file or the fallback file; its
     * nullable type means every access goes through a safe call.
     */
    private var prefs: SharedPreferences? = null

    // Whether we failed to create an EncryptedSharedPreferences.
    // If true, we use a standard SharedPreferences to store the state instead.
    private var fallbackMode: Boolean = false

    init {
        // Creating the EncryptedSharedPreferences object can throw. In that case we
        // fall back to storing the auth state in a normal SharedPreferences instead.
        try {
            prefs = EncryptedSharedPreferences.create(
                context,
                PREFS_NAME,
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            fallbackMode = true
            prefs = context.getSharedPreferences(PREFS_NAME_FALLBACK, Context.MODE_PRIVATE)
            Logger.report(e, "Failed to create encrypted shared pref")
        }
        // Runs after prefs is chosen; in fallback mode prefs is already the plain file, so there
        // is nothing to move.
        migrateToEncryptedPrefs()
    }

    /**
     * Never returns null: if nothing is stored yet, this returns a new empty AuthState.
     */
    fun getAuthState(): AuthState {
        return readAuthState()
    }
    fun getPidTid(): Pair<Int ?, Int?> {
        // Each value is -1 when its key was never saved or has been cleared, and both are null
        // only if prefs is null.
        return prefs?.getInt(KEY_PID, -1) to prefs?.getInt(KEY_TID, -1)
    }

    @Synchronized
    fun updateAuthState(state: AuthState): AuthState {
        // Any saved pid/tid pair is removed before every state write, so it lasts only until the
        // next update. The clear is applied asynchronously, while the state is committed
        // synchronously.
        clearPidTid()
        saveAuthState(state)
        return state
    }

    /**
     * Not synchronized and written with apply, so the write lands asynchronously; failures are
     * only logged.
     */
    fun savePidTid(pid: Int, tid: Int) {
        try {
            prefs?.edit()?.apply {
                putInt(KEY_PID, pid)
                putInt(KEY_TID, tid)
            }?.apply()
        } catch (e: Exception) {
            Logger.log("An error occurs while saving PID information", e)
        }
    }

    private fun clearPidTid() {
        try {
            prefs?.edit()?.apply {
                remove(KEY_PID)
                remove(KEY_TID)
            }?.apply()
        } catch (e: Exception) {
            Logger.log("An error occurs while removing PID information", e)
        }
    }

    @Synchronized
    fun updateWithAuthorizationResponse(
        response: AuthorizationResponse?,
        authException: AuthorizationException?
    ): AuthState {
        // The read, update and write share one reentrant monitor with readAuthState and
        // updateAuthState, so two responses arriving together cannot overwrite each other's
        // changes.
        val current = readAuthState()
        current.update(response, authException)
        return updateAuthState(current)
    }

    @Synchronized
    fun updateWithTokenResponse(
        response: TokenResponse?,
        authException: AuthorizationException?
    ): AuthState {
        // Same read-modify-write as the authorization path, but it applies a token response
        // instead.
        val current = readAuthState()
        current.update(response, authException)
        return updateAuthState(current)
    }

    /**
     * Copies only when the plain file has a state and the encrypted file has none. The whole plain
     * file is cleared only after copying. If both files hold a value, both are left untouched.
     */
    private fun migrateToEncryptedPrefs() {
        if (fallbackMode) {
            // We already failed to use encrypted shared prefs - no need to attempt to migrate.
            return
        }
        try {
            val unencrypted = context.getSharedPreferences(PREFS_NAME_FALLBACK, Context.MODE_PRIVATE)
            val unencryptedValue = unencrypted.getString(KEY_STATE, null)
            val encryptedValue = prefs?.getString(KEY_STATE, null)

            if (unencryptedValue == null) {
                // If there is no unencrypted version, no migration could be necessary
                return
            }

            if (encryptedValue != null) {
                // If encrypted value already exists, don't overwrite it.
                return
            }

            // Save auth state in encrypted prefs
            prefs?.edit()?.putString(KEY_STATE, unencryptedValue)?.apply()

            // Clear auth state from unencrypted prefs
            unencrypted.edit().clear().apply()
        } catch (e: Exception) {
            Logger.report(e, "Failed to move to encrypted shared prefs")
        }
    }

    @Synchronized
    private fun readAuthState(): AuthState {
        val data = prefs?.getString(KEY_STATE, null)
        return try {
            // A missing key and malformed JSON both give a new empty AuthState instead of an
            // error.
            if (null != data) AuthState.jsonDeserialize(data) else AuthState()
        } catch (ex: JSONException) {
            AuthState()
        }
    }

    @Synchronized
    private fun saveAuthState(authState: AuthState?) {
        try {
            val editor = prefs?.edit()
            if (authState == null) {
                editor?.remove(KEY_STATE)
            } else {
                editor?.putString(KEY_STATE, authState.jsonSerializeString())
            }
            editor?.commit()
        } catch (e: Exception) {
            Logger.log("An error occurs while saving Auth State", e)
        }
    }

    companion object {
        private const val PREFS_NAME = "SecureAuthState"
        /**
         * Serves both as the fallback store and as the source that migration reads from.
         */
        private const val PREFS_NAME_FALLBACK = "AuthState"
        private const val KEY_STATE = "state"
        private const val KEY_PID = "pid"
        private const val KEY_TID = "tid"
    }
}
