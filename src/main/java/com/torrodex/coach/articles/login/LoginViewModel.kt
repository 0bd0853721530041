package com.torrodex.coach.articles.login

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torrodex.coach.articles.auth5.AuthStateStore
import com.torrodex.coach.articles.error2.ErrorMapper
import com.torrodex.coach.articles.error2.ValidationException
import com.torrodex.login.data.model.IdentityPatchModel
import com.torrodex.login.data.model.UserState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the user's login state for the app, mirrored in LiveData and a StateFlow, and routes every
 * login, token, identity and logout request through the repository before publishing the outcome
 * and calling back.
 */
class LoginViewModel(private val application: Application): org.koin.core.component.KoinComponent {
	private val repository: LoginManager by lazy(com.torrodex.coach.articles.ua1.b.b()) { a().g().d().e(LoginManager::class, null, null) }
	/**
	 * Must stay declared above the state fields, since property initializers run in declaration
	 * order and buildInitialState at construction reads this delegate.
	 */
	private val session: AuthStateStore by lazy(com.torrodex.coach.articles.ua1.b.b()) { a().g().d().e(AuthStateStore::class, null, null) }

	/**
	 * Each state change below writes this LiveData and the StateFlow together, so both observers
	 * see the same sequence.
	 */
	val mutableUserState: MutableLiveData<UserState> = MutableLiveData(buildInitialState())
	val userStateLiveData: LiveData<UserState> = mutableUserState
	val mutableUserStateFlow: MutableStateFlow<UserState> = MutableStateFlow(buildInitialState())
	private val stateFlow: StateFlow<UserState> = mutableUserStateFlow


	/**
	 * Invoked before the logout state is published; any exception it throws is swallowed by
	 * runCatching.
	 */
	private var logoutCallback: (suspend () -> Unit)? = null
	/**
	 * Invoked with the new Authorized state before it is published after a successful login;
	 * failures are ignored.
	 */
	private var authorizedCallback: (suspend (UserState.Authorized) -> Unit)? = null

	init {
		// The value already holds the initial state from construction; postValue re-delivers it
		// on the main thread.
		mutableUserState.postValue(buildInitialState())
	}
	/**
	 * Reads the stored auth state three times, once per field.
	 */
	private fun buildInitialState(): UserState {
		val authenticated = session.getAuthState().isAuthorized
		val accessToken = session.getAuthState().accessToken
		val idToken = session.getAuthState().idToken

		return when{
			// All three conditions are required: an authorized flag with an empty idToken still
			// yields Anonymous.
			authenticated && !accessToken.isNullOrEmpty() && !idToken.isNullOrEmpty() -> UserState.Authorized(
				accessToken,
				idToken
			)
			else -> UserState.Anonymous()
		}

	}
	/**
	 * Runs the block on GlobalScope, publishes the result only when it changes the visible state,
	 * then hands result or error to the callback, so callers never get a return value directly.
	 */
	private fun <T : Any>invokeCallbackOrExceptionAfterBlock(lifecycleScope: com.torrodex.coach.articles.u4.j?, callback: ((T?, ValidationException?) -> Unit)?, block: suspend () -> T) {
		GlobalScope.launch {
			val userState = runCatching { block() }
			if(userState.isSuccess) {
				val result = userState.getOrNull()
				// An Authorized result arriving while the state is Connected updates the Connected
				// object in place, keeping its profile data. For example, with a new access token
				// and an equal provider count of 2 and 2, the token differs, so the state is
				// updated.
				if(result is UserState.Authorized && userStateLiveData.getValue() is UserState.Connected) {
					// Only update user object if update require replacing part of info
					if ((result.accessToken != (userStateLiveData.getValue() as UserState.Connected).accessToken)
						or (result.socialProviders?.size != (userStateLiveData.getValue() as UserState.Connected).socialProviders?.size)) {
						// update userState
						val latestValue = userStateLiveData.getValue() as UserState.Connected
						latestValue.accessToken = result.accessToken
						latestValue.socialProviders = result.socialProviders
						mutableUserState.postValue(latestValue)
						mutableUserStateFlow.emit(latestValue)
					}
				}
				// Do not notify if no change
				else if (!(result is UserState.Authorized &&
						( userStateLiveData.getValue() is UserState.Authorized
						&& result.accessToken == (userStateLiveData.getValue() as UserState.Authorized).accessToken
						&& result.socialProviders?.size == (userStateLiveData.getValue() as UserState.Authorized).socialProviders?.size))) {
					mutableUserState.postValue(result as UserState)
					mutableUserStateFlow.emit(result as UserState)
				}

				// With a scope, the callback is passed to c; it is called directly only when there
				// is no scope or c returns null.
				if (lifecycleScope == null || lifecycleScope.c { callback?.invoke(result, null) } == null) {
					callback?.invoke(result, null)
				}
			}
			else {
				// The !! holds because a failed runCatching result always carries its exception.
				val error = ErrorMapper.toApiError(userState.exceptionOrNull()!!)
				// Only critical errors wipe stored auth and publish Anonymous with the error;
				// other errors reach just the callback and leave the state unchanged.
				if(error.critical) {
					repository.clearAuthState()
					repository.markLoginPending()
					mutableUserState.postValue(UserState.Anonymous(error))
					mutableUserStateFlow.emit(UserState.Anonymous(error))
				}
				if (lifecycleScope == null || lifecycleScope.c { callback?.invoke(null, error) }==null) {
					callback?.invoke(null, error)
				}

			}
		}
	}

	/**
	 * Look for refreshed token among saved credentials
	 *
	 * set force argument to true in order to force refresh
	 * */
	fun getRefreshedToken(force : Boolean = false, lifecycleScope: com.torrodex.coach.articles.u4.j? = null, callback: ((UserState.Authorized?, ValidationException?) -> Unit)? = null) {

		invokeCallbackOrExceptionAfterBlock(lifecycleScope, callback) {
			repository.getRefreshedToken(force)
		}
	}

	fun getUserInformation(lifecycleScope: com.torrodex.coach.articles.u4.j? = null, callback: ((UserState.Connected?, ValidationException?) -> Unit)? = null) {

		invokeCallbackOrExceptionAfterBlock(lifecycleScope, callback ) {
			repository.getIdentity()
		}
	}


	/**
	 * Force login process and return a token that can be used to retrieve informations about connected user
	 *
	 * */
	fun login(force: Boolean = false, lifecycleScope: com.torrodex.coach.articles.u4.j? = null, callback: ((UserState.Authorized?, ValidationException?) -> Unit)? = null, ) {

		// The repository may report a state, an error, or both; the two checks below run
		// independently.
		repository.login(force) { userState, error ->
			// success
			if(userState!=null) {
				GlobalScope.launch {
					runCatching { authorizedCallback?.invoke(userState) }
					//This updates the active userState after login
					mutableUserState.postValue(userState)
					mutableUserStateFlow.emit(userState)
					if(lifecycleScope==null || lifecycleScope.c { callback?.invoke(userState, null) }==null)  {
						callback?.invoke(userState, null)
					}
				}
			}
			if(error!=null){
				if(error.critical) {
					// Cleanup runs in a coroutine, so the callback below may run before the state
					// turns Anonymous.
					GlobalScope.launch {
						runCatching {
							repository.clearAuthState()
							repository.markLoginPending()
							mutableUserState.postValue(UserState.Anonymous(error))
							mutableUserStateFlow.emit(UserState.Anonymous(error))
						}
					}
				}
				if (lifecycleScope == null || lifecycleScope.c { callback?.invoke(null, error) }==null) {
					callback?.invoke(null, error)
				}

			}

		}

	}

	fun logout(lifecycleScope: com.torrodex.coach.articles.u4.j? = null, callback: ((UserState.Anonymous?, ValidationException?) -> Unit)? = null) {
		// The context is resolved from the Koin root scope
		val context: Context = a().g().d().e(Context::class, null) { com.torrodex.coach.articles.oa1.b.b(null) }
		// When offline, the callback gets a WrappedLoggedError and neither the repository nor the
		// state is touched.
		if (!context.isNetworkAvailable()) {
			callback?.invoke(null,
				ValidationException.WrappedLoggedError(Throwable("Need to be connected to invalidate current token on server side"))
			)
			return
		}

		// The Anonymous state comes from the repository and is published only after logoutCallback
		// has run.
		repository.logout { userState ->
			GlobalScope.launch {
				runCatching { logoutCallback?.invoke() }
				mutableUserState.postValue(userState)
				mutableUserStateFlow.emit(userState)
				if (lifecycleScope == null || lifecycleScope.c { callback?.invoke(userState, null) }==null) {
					callback?.invoke(userState, null)
				}
			}
		}
	}
	fun clearCredentials() {
		// Delegates to the repository with the application context; no state is published here.
		repository.openWebPage(application)
	}

	fun updateIdentity(identity: IdentityPatchModel, lifecycleScope: com.torrodex.coach.articles.u4.j? = null, callback: ((UserState.Connected?, ValidationException?) -> Unit)? = null) {
		invokeCallbackOrExceptionAfterBlock(lifecycleScope, callback) {
			repository.updateIdentity(identity)
		}
	}
	fun isLoggedIn(): Boolean {
		// postValue applies values later on the main thread, so right after a change this may
		// still report the old state; a null value counts as logged out.
		return userStateLiveData.value?.isSignedIn() ?: false
	}

}
