/*
 * Runs an OpenID Connect login and logout in a Custom Tab through the AppAuth library, then serves
 * token refresh and identity calls once the user is authorized. login records its callback and the
 * calling process and thread, fetches the issuer configuration, stores it as a fresh AuthState and
 * launches the authorization request. processAuthorizeResponse takes the returned Intent,
 * exchanges the code for tokens and reports through deliverResult. logout refreshes tokens, then
 * runs an end-session request whose outcome reaches processLogoutResponse. All token state lives
 * in AuthStateStore, and each process method needs the callback that login or logout set
 * beforehand.
 */
package com.torrodex.coach.articles.login

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Browser
import com.torrodex.coach.articles.auth5.AuthStateStore
import com.torrodex.coach.articles.bitmap.toBitmap
import com.torrodex.coach.articles.bundle.bundleOf
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.config2.AppConfig
import com.torrodex.coach.articles.customtabs.CustomTabColorScheme
import com.torrodex.coach.articles.customtabs.CustomTabIntent
import com.torrodex.coach.articles.compat.CompatResources
import com.torrodex.coach.articles.environment.ApiMode
import com.torrodex.coach.articles.error2.ErrorMapper
import com.torrodex.coach.articles.error2.ValidationException
import com.torrodex.coach.articles.identity.IdentityRepository
import com.torrodex.coach.articles.logging.Logger
import com.torrodex.coach.articles.mapper.UserStateMapper
import com.torrodex.coach.articles.resources.R
import com.torrodex.coach.articles.settings.EnvironmentConfig
import com.torrodex.login.appAuth.ProcessAuthorizeActivity
import com.torrodex.login.appAuth.ProcessLogoutActivity
import com.torrodex.login.data.model.IdentityPatchModel
import com.torrodex.login.data.model.IdentityResponse
import com.torrodex.login.data.model.UserState
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.openid.appauth.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Handles user authentication and management.
 *
 * @property context The Android context.
 * @property authStateManager Manages the authentication state of the user.
 * @property identityRepository Provides access to user identity information.
 * @property authService Handles authorization and token requests.
 */
class DktLoginManager(
    private val context: Context,
    private val authStateManager: AuthStateStore,
    private val identityRepository: IdentityRepository,
    private var authService: AuthorizationService,
) {

    /**
     * Set only by login and read by deliverResult; nothing here clears it, so each later
     * deliverResult goes to the callback of the most recent login.
     */
    private var loginCallback: ((UserState.Authorized?, ValidationException?) -> Unit)? = null
    /**
     * Set by logout only when a refresh token exists; processLogoutResponse throws while this is
     * still null.
     */
    private var logoutCallback: ((UserState.Anonymous) -> Unit)? = null
    private var loginPending = false // forces the login prompt on the next authorization request

    /**
     * Holds the Custom Tab intent that startAuthorizationFlow builds, then reads back for
     * performAuthorizationRequest.
     */
    private val customTabIntent = AtomicReference<CustomTabIntent>()
    /**
     * Makes concurrent getRefreshedToken callers run one at a time, so each one sees the tokens
     * the previous caller stored.
     */
    private val mutex = Mutex()

    /**
     * Checks if the user is currently authorized.
     *
     * @return `true` if the user has an authorization state with an access token, `false` otherwise.
     */
    private fun isAuthorized(): Boolean {
        // Reads the stored state twice; both conditions must hold, so a state without an access
        // token counts as not authorized even if AppAuth's own check passes.
        return authStateManager.getAuthState().isAuthorized && authStateManager.getAuthState().accessToken != null
    }

    /**
     * Clears the current authentication state.
     */
    fun clearAuthState() {
        // An empty AuthState also drops the service configuration, so buildRefreshRequest returns
        // null until a later login fetches a new one.
        authStateManager.updateAuthState(AuthState())
    }

    /**
     * Marks the login request as pending with priority.
     */
    fun markLoginPending() {
        // Only startAuthorizationFlow reads and resets this flag, so it affects just the next
        // authorization request.
        loginPending = true
    }

    /**
     * Creates an anonymous user state with an error message.
     *
     * @param message The error message.
     * @return An anonymous user state with the specified error.
     */
    private fun createAnonymousWithError(message: String): UserState.Anonymous {
        // Clearing is a side effect of building the error, so every caller that reports one of
        // these errors also wipes the stored tokens.
        clearAuthState()
        // The error travels inside the Anonymous state; callers read it back through
        // anonymousCause and either pass it to a callback or throw it.
        return UserState.Anonymous(ValidationException.ConfigurableError(Throwable(message), true))
    }

    /**
     * Fetches the refreshed token using the provided refresh token.
     *
     * @param refreshedToken The refresh token.
     * @return The token response, the stored one when it is still valid and no refresh is forced.
     */
    private suspend fun fetchRefreshedToken(refreshedToken: String, forceRefresh: Boolean): TokenResponse {
        // Turns the callback-based token request into a suspend call: the continuation resumes
        // once with a fresh response, with the stored response, or with an exception.
        return suspendCancellableCoroutine { continuation ->
            val currentAuthState = authStateManager.getAuthState()
            val response = currentAuthState.lastTokenResponse
            // A network refresh runs when it is forced, when UserStateMapper.isExpired reports
            // true for the stored state, or when no token response is stored. Example:
            // forceRefresh false, not expired and a stored response present resumes at once with
            // the stored response.
            if (forceRefresh || UserStateMapper.isExpired(authStateManager.getAuthState().b()) || response == null) {
                // buildRefreshRequest returns null when the stored state has no service
                // configuration; that case ends in the "Token request is null" exception.
                buildRefreshRequest(refreshedToken)?.let { tokenRequest ->
                    authService.performTokenRequest(tokenRequest) { response, ex ->
                        if (ex != null || response == null) continuation.resumeWithException(ErrorMapper.toApiError(ex ?: Throwable("Not possible exception null && response null")))
                        else {
                            // Storing the response before resuming means a caller that reads
                            // AuthStateStore after the await already sees the new tokens.
                            authStateManager.updateWithTokenResponse(response, null)
                            continuation.resume(response)
                        }
                    }
                } ?: continuation.resumeWithException(Throwable("Token request is null"))
            } else continuation.resume(response)
        }
    }

    /**
     * Performs the authorization flow with the given authorization service configuration.
     *
     * @param serviceConfig The authorization service configuration.
     * @param isAlreadyLoggedIn Indicates if the user is already logged in.
     */
    private fun startAuthorizationFlow(
        serviceConfig: AuthorizationServiceConfiguration,
        isAlreadyLoggedIn: Boolean,
    ) {
        // Every failure while building or launching the request goes to deliverResult, so the
        // login callback gets an error instead of an exception escaping from the issuer-fetch
        // callback.
        try {
            // 1. Create the AuthorizationRequest
            val authRequestBuilder = AuthorizationRequest.Builder(
                serviceConfig,
                AppConfig.authClientId,
                ResponseTypeValues.CODE,
                Uri.parse("${AppConfig.authRedirectScheme}://${AppConfig.authRedirectHostLogin}")
                    .buildUpon()
                    .appendQueryParameter("loginSdkVersion", "5.0.0")
                    .build()
            )
                .setUiLocales(EnvironmentConfig.locale.toLanguageTag())

            // Forces the credentials prompt
            if (isAlreadyLoggedIn || loginPending) {
                // prompt=login asks the server to show the credentials page even when a session
                // exists; the flag is reset here so a pending request forces the prompt only once.
                authRequestBuilder.setPrompt("login")
                loginPending = false
            }

            val authRequest = authRequestBuilder.build()

            // 2. Build the Custom Tab intent
            val colorInt = if (EnvironmentConfig.getApiMode() == ApiMode.LEGACY) {
                ContextCompat.getColor(
                    context,
                    R.color.header_color
                )
            } else Color.parseColor("#3643ba")
            val defaultColorSchemeParams = CustomTabColorScheme.Builder()
                .setToolbarColor(colorInt)
                .build()
            // The builder comes from the authorization service for this request's URI, so the
            // intent matches the browser that the service uses.
            val builder =
                authService.createCustomTabsIntentBuilder(authRequest.toUri())
                    .setColorSchemeParams(defaultColorSchemeParams)
                    .setShareState(2)
                    .setShowTitle(true)

            // The !! throws if the drawable is missing; the generic Exception branch below
            // delivers that failure as a ConfigurableError.
            val closeButtonIcon: Drawable = CompatResources.getDrawable(context, R.drawable.ic_cross)!!
            builder.setCloseButtonIcon(
                closeButtonIcon.toBitmap()
            )

            val customTabsIntent = builder.build()

            val tokenKey: StringQualifier = named("loginBypassCaptcha")
            // LazyKoinHolder resolves a ValueContainer by this qualifier and the result is cast to
            // a nullable String; a failed lookup or cast lands in the catch blocks below.
            val bypassCaptchaToken = (LazyKoinHolder(tokenKey, null).value as ValueContainer<*>).value as String?

            if (bypassCaptchaToken != null) {
                // Browser.EXTRA_HEADERS asks the browser to send these HTTP headers when it loads
                // the authorization URL.
                customTabsIntent.intent.putExtra(
                    Browser.EXTRA_HEADERS,
                    bundleOf(Pair("X-CAPTCHA-BYPASS", bypassCaptchaToken))
                )
                Logger.tag("BYPASS CAPTCHA").info("Bypass token successfully added")
            } else Logger.tag("BYPASS CAPTCHA").warn("Bypass token not added, koin value container for token not found")

            // Stored before the browser check below, so the field is set even when that check then
            // throws.
            customTabIntent.set(customTabsIntent)

            // Needed for a custom tabs compatible browser
            if(authService.c() == null) throw ValidationException.CustomTabsUnsupportedError()


            // Both PendingIntents open ProcessAuthorizeActivity, so completion and cancellation
            // reach the same handler and are told apart by the Intent's contents.
            authService.performAuthorizationRequest(
                authRequest,
                createPendingIntent(Intent(context, ProcessAuthorizeActivity::class.java)),
                createPendingIntent(Intent(context, ProcessAuthorizeActivity::class.java)),
                customTabIntent.get()
            )

        } catch (e: ValidationException) {
            // ValidationException is passed on unchanged, AuthorizationException is mapped by
            // ErrorMapper, and any other exception is wrapped as a ConfigurableError.
            deliverResult(e)
        } catch (e: AuthorizationException) {
            deliverResult(ErrorMapper.toApiError(e))
        } catch (e: Exception) {
            deliverResult(ValidationException.ConfigurableError(e))
        }
    }

    /**
     * Delivers the result of the authentication process.
     *
     * @param validationException The validation exception, if any.
     */
    private fun deliverResult(validationException: ValidationException? = null) {
        // The pid and tid that login saved are used only in the exception message below, to
        // compare the login's caller with the thread that delivers the result.
        val pidTid = authStateManager.getPidTid()
        loginCallback?.let { completionCallback ->
            if (validationException != null) completionCallback(null, validationException)
            else {
                val accessToken = authStateManager.getAuthState().accessToken
                val idToken = authStateManager.getAuthState().idToken
                // Success needs both tokens non-empty; otherwise the state is cleared and the
                // callback gets the error taken from the Anonymous state.
                if (accessToken.isNullOrEmpty() || idToken.isNullOrEmpty()) {
                    // If clearing the state itself fails, ErrorMapper maps that failure for the
                    // callback instead.
                    runCatching {
                        createAnonymousWithError("access or id token is null")
                    }.onFailure {
                        completionCallback(null, ErrorMapper.toApiError(it))
                    }.onSuccess {
                        completionCallback(null, it.anonymousCause)
                    }
                } else {
                    completionCallback(UserState.Authorized(accessToken = accessToken, idToken = idToken), null)
                }
            }
        } ?: run {
            // With no login callback set there is nowhere to report the result, so it throws with
            // both the saved and the current process and thread ids.
            val currentPid = Process.myPid()
            val currentTid = Process.myTid()
            throw UninitializedPropertyAccessException("lateinit property onLoginComplete has not been initialized initial pid : ${pidTid.first} and initial calling thread : ${pidTid.second} login response calling pid : $currentPid and login response calling thread $currentTid")
        }
    }

    /**
     * Creates a PendingIntent for the authorization service.
     *
     * @param intent The intent to be wrapped in the PendingIntent.
     * @return A PendingIntent.
     */
    private fun createPendingIntent(intent: Intent): PendingIntent {
        var flags = 0
        // From Android 12 (API S) a PendingIntent must declare its mutability; FLAG_MUTABLE lets
        // the sender add result extras to the Intent when it fires it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flags = flags or PendingIntent.FLAG_MUTABLE

        return PendingIntent.getActivity(context, 0, intent, flags)
    }

    /**
     * Builds a token request.
     *
     * @param refreshedToken The refresh token.
     * @return A TokenRequest object.
     */
    private fun buildRefreshRequest(refreshedToken: String): TokenRequest? {
        // Returns null when the stored state has no service configuration, for example right after
        // clearAuthState.
        authStateManager.getAuthState().authorizationServiceConfiguration?.let { authServiceConfig ->
            val tokenRequestBuilder = TokenRequest.Builder(
                authServiceConfig,
                AppConfig.authClientId
            )
                .setAdditionalParameters(mapOf("loginSdkVersion" to "5.0.0"))
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(refreshedToken)
                .setScope(null)
            return tokenRequestBuilder.build()
        } ?: return null
    }

    /**
     * Fetches the authorization service configuration and stores it in the auth state.
     */
    private fun fetchConfigurationAndAuthorize(onConfigurationCompletion: ((AuthorizationServiceConfiguration?, AuthorizationException?) -> Unit)?) {
        // AppAuth fetches the discovery document for this issuer, with the loginSdkVersion query
        // parameter added to the issuer URI.
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(EnvironmentConfig.getAuthEndpoints().issuer).buildUpon()
                .appendQueryParameter("loginSdkVersion", "5.0.0")
                .build()
        ) { serviceConfiguration, ex ->
            if (ex != null || serviceConfiguration == null) {
                onConfigurationCompletion?.invoke(null, ex)
            } else {
                // On success the whole stored AuthState is replaced by one holding only the new
                // configuration, so tokens from an earlier session are dropped before
                // authorization starts.
                authStateManager.updateAuthState(AuthState(serviceConfiguration))
                onConfigurationCompletion?.invoke(serviceConfiguration, null)
            }
        }
    }

    /**
     * Exchanges the authorization response for tokens.
     */
    private fun requestTokenExchange(
        authResponse: AuthorizationResponse,
    ) {
        // createTokenExchangeRequest builds the code exchange from the authorization response and
        // adds the loginSdkVersion parameter.
        authService.performTokenRequest(
            authResponse.createTokenExchangeRequest(mapOf("loginSdkVersion" to "5.0.0"))
        ) { resp, ex ->
            when {
                resp != null && ex == null -> {
                    // Tokens are stored before deliverResult runs, because deliverResult reads the
                    // access and id tokens from the store.
                    authStateManager.updateWithTokenResponse(resp, null)
                    deliverResult()
                }

                ex != null -> {
                    deliverResult(ErrorMapper.toApiError(ex))
                }

                else -> // impossible anyway
                    deliverResult(ErrorMapper.toApiError(Throwable("getRefreshAndAccessToken() null token response AND null exception, should not happen")))
            }
        }
    }

    /**
     * Refreshes the token with retry logic.
     *
     * @param refreshToken The refresh token.
     * @param retryNeeded Indicates if a retry is needed.
     * @param onTokenRefreshed Callback to handle the refreshed token.
     * @param onRefreshError Callback to handle refresh errors.
     */
    private fun refreshWithRetry(
        refreshToken: String,
        retryNeeded: Boolean? = true,
        onTokenRefreshed: (TokenResponse) -> Unit,
        onRefreshError: (ValidationException) -> Unit
    ) {
        // At most two attempts: the first call has retryNeeded true, a failure calls itself once
        // with false, and a second failure goes to onRefreshError. Example: a network error
        // followed by a success calls onTokenRefreshed once. A null retryNeeded acts like false.
        buildRefreshRequest(refreshToken)?.let { tokenRequest ->
            authService.performTokenRequest(tokenRequest) { response, ex ->
                if (ex == null && response != null) {
                    authStateManager.updateWithTokenResponse(response, null)
                    onTokenRefreshed(response)
                } else {
                    if (retryNeeded == true) {
                        refreshWithRetry(
                            refreshToken,
                            false,
                            onTokenRefreshed = onTokenRefreshed,
                            onRefreshError = onRefreshError
                        )
                    } else {
                        onRefreshError(ErrorMapper.toApiError(ex ?: Throwable("Not possible exception null && response null")))
                    }
                }
            }
        } ?: onRefreshError(ErrorMapper.toApiError(Throwable("Invalid token request")))

    }

    /**
     * Initiates the login process.
     *
     * @param forceLogin Indicates if the login should be forced.
     * @param onLoginComplete Callback to handle the login result.
     */
    fun login(forceLogin: Boolean, onLoginComplete: (UserState.Authorized?, ValidationException?) -> Unit) {
        // Replaces any earlier callback, so a login still in progress reports to the newest
        // caller.
        loginCallback = onLoginComplete

        val callingPid = Process.myPid()
        val callingThread = Process.myTid()
        // Saved only so that deliverResult can put these ids in its exception message.
        authStateManager.savePidTid(callingPid, callingThread)

        // forceLogin becomes isAlreadyLoggedIn, which decides whether the credentials prompt is
        // forced.
        fetchConfigurationAndAuthorize { config, exception ->
            when {
                config != null -> startAuthorizationFlow(
                    serviceConfig = config,
                    isAlreadyLoggedIn = forceLogin
                )
                exception != null -> deliverResult(ErrorMapper.toApiError(exception))
                else -> deliverResult(
                    ValidationException.ConfigurableError(
                        Throwable("AuthorizationServiceConfiguration.fetchFromIssuer returned an unknown error")
                    )
                )
            }
        }
    }

    /**
     * Initiates the logout process.
     *
     * @param onLogoutComplete Callback to handle the logout result.
     */
    fun logout(onLogoutComplete: (UserState.Anonymous) -> Unit) {
        // With no refresh token the logout finishes locally at once: no browser, and
        // logoutCallback stays as it was.
        if (authStateManager.getAuthState().refreshToken == null) {
            clearAuthState()
            onLogoutComplete(UserState.Anonymous())
            return
        }
        this.logoutCallback = onLogoutComplete
        val refreshToken = authStateManager.getAuthState().refreshToken
        if (!refreshToken.isNullOrEmpty()) {
            // The tokens are refreshed before the end-session request, which is built from the
            // configuration stored at that point.
            refreshWithRetry(refreshToken, onTokenRefreshed = { tokenResponse ->
                val logoutToken = tokenResponse.accessToken
                val authConfig = authStateManager.getAuthState().authorizationServiceConfiguration
                if (logoutToken == null || authConfig == null) {
                    onLogoutComplete(createAnonymousWithError("Logout unsuccessful, token and/or auth service conf null"))
                } else {
                    val customTabsIntentBuilder = EndSessionRequest.Builder(authConfig)
                        .setIdTokenHint(logoutToken)
                        .setPostLogoutRedirectUri(Uri.parse("${AppConfig.authRedirectScheme}://${AppConfig.authRedirectHostLogout}"))
                    val customTabsIntent = customTabsIntentBuilder.build()

                    // When this check fails the user is reported as Anonymous with
                    // CustomTabsUnsupportedError, and the newly refreshed tokens stay stored.
                    if(authService.c() == null) onLogoutComplete(UserState.Anonymous(ValidationException.CustomTabsUnsupportedError()))
                    else {
                        // The CALLBACK extra is set to SUCCESS on this intent and to FAILURE on
                        // the next one, and both open ProcessLogoutActivity.
                        val postLogoutSuccessIntent = createPendingIntent(
                            Intent(
                                context,
                                ProcessLogoutActivity::class.java
                            ).also { it.putExtra("CALLBACK", "SUCCESS") }
                        )
                        val postLogoutFailureIntent = createPendingIntent(
                            Intent(
                                context,
                                ProcessLogoutActivity::class.java
                            ).also { it.putExtra("CALLBACK", "FAILURE") })

                        // The outcome comes back through ProcessLogoutActivity;
                        // processLogoutResponse then clears the state and calls logoutCallback.
                        authService.performEndSessionRequest(
                            customTabsIntent,
                            postLogoutSuccessIntent,
                            postLogoutFailureIntent
                        )
                    }
                }
            }, onRefreshError = {
                clearAuthState()
                onLogoutComplete(UserState.Anonymous(it))
            })
        } else runCatching {
            // Runs only when the refresh token is an empty string, because the null case has
            // already returned above.
            createAnonymousWithError("access token is null")
        }.onFailure {
            onLogoutComplete(createAnonymousWithError("refreshed token is null or empty"))
        }.onSuccess {
            onLogoutComplete(it)
        }

    }

    /**
     * Processes the authorization response.
     *
     * @param data The Intent containing the authorization response.
     */
    fun processAuthorizeResponse(data: Intent?) {
        // A null Intent is reported as a ConfigurableError instead of being parsed.
        if (data != null) {
            val response = AuthorizationResponse.fromIntent(data)
            val e = AuthorizationException.fromIntent(data)
            // Both the response and the exception are stored before branching, so an error is
            // recorded in the auth state as well.
            authStateManager.updateWithAuthorizationResponse(response, e)
            when {
                // The exception is checked first, so an Intent with both parts is treated as a
                // failure.
                e != null -> deliverResult(ErrorMapper.toApiError(e))
                response == null -> deliverResult(ErrorMapper.toApiError(Throwable("processAuthorizeResponse() null response AND null exception, should not happen")))
                else -> {
                    // No tokens exist yet at this point; the login callback runs only once the
                    // code exchange finishes.
                    requestTokenExchange(response)
                }
            }
        } else deliverResult(ValidationException.ConfigurableError(Throwable("Intent null, not supposed to happen")))
    }

    /**
     * Processes the logout response.
     *
     * @param data The Intent containing the logout response.
     */
    fun processLogoutResponse(data: Intent?) {
        // Cleared before the callback check, so the tokens are gone even when the method then
        // throws.
        clearAuthState()
        logoutCallback?.let { callback ->
            val e = if(data != null) AuthorizationException.fromIntent(data) else null
            when(e) {
                null -> callback(UserState.Anonymous())
                else -> callback(UserState.Anonymous(ErrorMapper.toApiError(e)))
            }
        } ?: throw UninitializedPropertyAccessException("lateinit property onLogoutComplete has not been initialized on pid : ${Process.myPid()} and calling thread ${Process.myTid()}")
    }

    /**
     * Opens the logout webpage in a browser.
     *
     * @param context The Android context.
     */
    fun openWebPage(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(EnvironmentConfig.getAuthEndpoints().logout))
        // FLAG_ACTIVITY_NEW_TASK is required when the context passed in is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Updates the user identity with the given patch model.
     *
     * @param identityPatch The identity patch model.
     * @return The updated user state.
     */
    internal suspend fun updateIdentity(identityPatch: IdentityPatchModel): UserState.Connected {
        // Only AuthState.isAuthorized is checked here; the tokens themselves are checked after the
        // repository call.
        if (!authStateManager.getAuthState().isAuthorized) {
            throw ValidationException.WrappedError(Throwable("Need to be authorized to call updateIdentity"))
        }

        // The tokens are read from the store after the update returns, and these are the ones put
        // into the Connected state.
        val identityResponse: IdentityResponse = identityRepository.updateIdentity(identityPatch)

        val refreshToken = authStateManager.getAuthState().refreshToken
        val accessToken = authStateManager.getAuthState().accessToken
        val idToken = authStateManager.getAuthState().idToken

        // All three tokens must be non-empty; otherwise the state is cleared and the error is
        // thrown. The !! holds because createAnonymousWithError always sets a cause.
        if(accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || idToken.isNullOrEmpty()) {
            return createAnonymousWithError("access or refresh or id token is null or empty").run {
                throw anonymousCause!!
            }
        } else {
            return UserStateMapper.toConnected(
                identityApi = identityResponse,
                accessToken = accessToken,
                refreshToken = refreshToken,
                idToken = idToken
            )
        }
    }

    /**
     * Retrieves the user identity.
     *
     * @return The user state with the retrieved identity.
     */
    internal suspend fun getIdentity(): UserState.Connected {
        if (!authStateManager.getAuthState().isAuthorized) {
            throw ValidationException.WrappedError(Throwable("Need to be authorized to call getIdentity"))
        }

        // Same order as updateIdentity: fetch first, then read the tokens, and clear the state and
        // throw if any of the three is empty.
        val identityResponse: IdentityResponse = identityRepository.getIdentity()

        val refreshToken = authStateManager.getAuthState().refreshToken
        val accessToken = authStateManager.getAuthState().accessToken
        val idToken = authStateManager.getAuthState().idToken

        if(accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty() || idToken.isNullOrEmpty()) {
            return createAnonymousWithError("access or refresh or id Token is null").run {
                throw anonymousCause!!
            }
        } else {
            return UserStateMapper.toConnected(
                identityApi = identityResponse,
                accessToken = accessToken,
                refreshToken = refreshToken,
                idToken = idToken
            )
        }
    }

    /**
     * Returns the current access and id tokens, after a refresh when forced or when the stored
     * state has expired, all under the mutex. Example: with forceRefresh false and a valid stored
     * response, the stored tokens come back without a network call.
     */
    internal suspend fun getRefreshedToken(forceRefresh: Boolean): UserState.Authorized  {
        return mutex.withLock {
            if (!isAuthorized()) {
                throw ValidationException.WrappedError(Throwable("Need to be authorized to call getRefreshedToken"))
            }

            val refreshToken = authStateManager.getAuthState().refreshToken
            val storedIdToken = authStateManager.getAuthState().idToken
            // An empty or missing refresh token clears the state and throws before any refresh is
            // tried.
            val refreshResponse = if(refreshToken.isNullOrEmpty()) {
                createAnonymousWithError("refreshed token is null or empty").run {
                    throw anonymousCause!!
                }
            } else fetchRefreshedToken(refreshToken, forceRefresh)

            val accessToken = refreshResponse.accessToken
            val idToken = refreshResponse.idToken ?: storedIdToken
            // The tokens come from the refresh response. A response without an id token falls
            // back to the id token stored before the refresh.
            if (accessToken.isNullOrEmpty() || idToken.isNullOrEmpty()) {
                createAnonymousWithError("access or id token is null or empty").run {
                    throw anonymousCause!!
                }
            } else UserState.Authorized(
                accessToken = accessToken,
                idToken = idToken,
            )
        }
    }

    /**
     * Resolves a ValueContainer from Koin by qualifier and parameter on first read of value. This
     * class does not implement KoinScopeComponent, so the lookup uses the root scope.
     */
    class LazyKoinHolder(qualifier: StringQualifier, parameter: Any?) : KoinComponent {
        private val lazyValue: Lazy<Any?>

        init {
            // The parameter is wrapped in a ParametersHolder that Koin passes to the
            // ValueContainer definition.
            val parameters: () -> ParametersHolder = { parametersOf(parameter) }
            // Koin's default lazy mode for the platform decides how concurrent first reads are
            // synchronized.
            lazyValue = lazy(KoinPlatformTools.defaultLazyMode()) {
                val component: KoinComponent = this
                val scope = if (component is KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope
                scope.get<Any?>(ValueContainer::class, qualifier, parameters)
            }
        }

        /**
         * The first read runs the lookup, and any Koin error surfaces here; later reads return the
         * cached result.
         */
        val value: Any?
            get() = lazyValue.value
    }

}
