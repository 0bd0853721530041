/*
 * Keeps one AppAuth AuthState per process, persisted as JSON in private shared preferences. The
 * state is loaded lazily on first read and held in an atomic reference. Every change goes through
 * replace, which writes to disk, then swaps the in-memory copy, then emits to subscribers. A
 * ReentrantLock serialises all preference reads and writes.
 */
package com.torrodex.decathlonlogin

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException

/**
 * A persistence mechanism for an [AuthState] instance.
 * This stores the instance in a shared preferences file, and provides thread-safe access and
 * mutation.
 */
class AuthStateManager private constructor(c: Context) {
    private val sharedPreferences: SharedPreferences
    private val prefsLock: ReentrantLock

    private val currentAuthState: AtomicReference<AuthState?>

    private val authStateChanges: BehaviorSubject<AuthState>

    /**
     * Loads from preferences on first access. If two threads race, compareAndSet lets only one
     * loaded instance win, and the losing thread returns the winner's instance instead of its own.
     */
    val current: AuthState
        get() {
            if (currentAuthState.get() != null) {
                return currentAuthState.get()!!
            }

            val state: AuthState = readState()
            return if (currentAuthState.compareAndSet(null, state)) state else currentAuthState.get()!!
        }

    init {
        sharedPreferences = c.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        prefsLock = ReentrantLock()
        currentAuthState = AtomicReference()
        // This must come last: reading current needs the preferences, the lock and the atomic
        // reference to be assigned already. Subscribers receive the stored state at once.
        authStateChanges = BehaviorSubject.createDefault(current)
    }

    fun observeAuthStates(): Observable<AuthState> = authStateChanges

    /**
     * If the commit fails, writeState throws before the memory copy or subscribers are touched, so
     * those keep the last persisted state.
     */
    fun replace(state: AuthState): AuthState {
        writeState(state)
        currentAuthState.set(state)
        authStateChanges.onNext(state)
        return state
    }

    fun updateAfterAuthorization(
        response: AuthorizationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        // The shared instance is mutated in place, so other holders see the change even before
        // replace persists it.
        val current = current
        current.update(response, ex)
        return replace(current)
    }

    fun updateAfterTokenResponse(
        response: TokenResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val current = current
        current.update(response, ex)
        return replace(current)
    }

    fun updateAfterRegistration(
        response: RegistrationResponse?,
        ex: AuthorizationException?
    ): AuthState {
        val current = current
        // Unlike the other two update methods, an error here is not recorded: the state is
        // returned unchanged and nothing is persisted or emitted.
        if (ex != null) {
            return current
        }

        current.update(response)
        return replace(current)
    }

    private fun readState(): AuthState {
        prefsLock.lock()
        try {
            // A missing key or unparsable JSON both yield a fresh, empty AuthState rather than an
            // error.
            val currentState = sharedPreferences.getString(KEY_STATE, null)
                ?: return AuthState()

            return try {
                AuthState.jsonDeserialize(currentState)
            } catch (ex: JSONException) {
                AuthState()
            }
        } finally {
            prefsLock.unlock()
        }
    }

    private fun writeState(state: AuthState?) {
        prefsLock.lock()
        try {
            val editor = sharedPreferences.edit()
            if (state == null) {
                editor.remove(KEY_STATE)
            } else {
                editor.putString(KEY_STATE, state.jsonSerializeString())
            }

            // commit is synchronous, and a false result becomes an IllegalStateException.
            check(editor.commit()) { "Failed to write state to shared prefs" }
        } finally {
            prefsLock.unlock()
        }
    }

    companion object {
        private const val TAG = "AuthStateManager"

        private const val STORE_NAME = "AuthState"
        private const val KEY_STATE = "state"

        /**
         * A weak reference lets the manager be collected when no caller holds it. The next
         * getInstance then builds a new one, which reloads from preferences.
         */
        private val INSTANCE_REF: AtomicReference<WeakReference<AuthStateManager>> =
            AtomicReference(WeakReference(null))

        fun getInstance(context: Context): AuthStateManager {
            var manager = INSTANCE_REF.get().get()
            if (manager == null) {
                // The application context is used so that the manager does not keep an Activity
                // alive.
                manager = AuthStateManager(context.applicationContext)
                INSTANCE_REF.set(WeakReference(manager))
            }

            return manager
        }
    }
}
