package com.torrodex.decathlonlogin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torrodex.decathlonlogin.R

import com.torrodex.decathlonlogin.api.sportsuserlite.DktSportsUserLiteAPI
import com.torrodex.decathlonlogin.api.sportsuserlite.model.ContactItem
import com.torrodex.decathlonlogin.api.sportsuserlite.model.Identity
import com.torrodex.decathlonlogin.common.ExceptionConverter
import com.torrodex.decathlonlogin.common.appendErrorHandling
import com.torrodex.decathlonlogin.exception.DktLoginException
import com.google.gson.GsonBuilder

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Native Login SDK - root entry class.
 */
class DktLoginManager private constructor(context: Context) {

    /**
     * The application context is kept so that no Activity passed to the factory is retained.
     */
    private val appContext = context.applicationContext

    /** Configuration used to initialize the SDK. */
    internal lateinit var configuration: Configuration

    /** Thread dispatchers */
    private val schedulers = DktLoginSchedulers()

    /** SDK login or logout service manager. */
    private val authService: AuthorizationService

    /** System browser based login delegate. */
    private var authorizeDelegate: DktAuthorizeDelegate? = null

    private val authStateManager = AuthStateManager.getInstance(appContext)

    /** Most recent auth state to be used to get access token. */
    val state: AuthState
        get() = authStateManager.current

    /** API used to perform identity / contact CRUD operations. */
    private lateinit var dktSportsUserLiteAPI: DktSportsUserLiteAPI

    /** Login completion closure, to be executed once login is over. */
    private var onLoginComplete: ((state: AuthState, exception: DktLoginException?) -> Unit)? = null

    /** Logout completion closure, to be executed once logout is over. */
    private var onLogoutComplete: ((state: AuthState, exception: DktLoginException?) -> Unit)? = null

    /** Identity completion closure, to be executed once process end. */
    private var onIdentityCompleted: ((isComplete: Boolean, exception: DktLoginException?) -> Unit)? = null

    init {
        authService = AuthorizationService(appContext)
    }

    /**
     * Initialize the SDK with the specified configuration.
     * @param configuration with mandatory parameters.
     */
    fun init(configuration: Configuration) {
        // This must run before any other call that uses configuration or the API, as both are
        // lateinit and throw until set.
        this.configuration = configuration
        val okHttpClient = OkHttpClient.Builder().apply {
            // The token is read from the current state on every request, so a refreshed token is
            // used at once. Without a token the Authorization header is left out, but the API key
            // is always sent.
            addInterceptor(Interceptor { chain ->
                val builder = chain.request().newBuilder()

                // Set access token
                state.accessToken?.let {
                    builder.addHeader("Authorization", DktSportsUserLiteAPI.getAuthorizationHeader(it))
                }
                // Set api key
                builder.addHeader("x-api-key", configuration.sportsUserLiteApiKey)

                chain.proceed(builder.build())
            })
        }

        dktSportsUserLiteAPI = Retrofit.Builder().apply {
            baseUrl(configuration.environment.sportsUserBaseURL())
            // Dates are sent and parsed as "yyyy-MM-dd" only, so any time of day is lost.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd").create()))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(okHttpClient.build())
        }.build().create(DktSportsUserLiteAPI::class.java)
    }

    /**
     * Initialize the authorization context.
     * You can initiate a login or a logout or a user completion by calling this method.
     * After being completed, you need to release it by calling [releaseAuthorizationContext] method.
     */
    fun initAuthorizationContext(context: Context) {
        // The given context stays held by the delegate until releaseAuthorizationContext is
        // called.
        authorizeDelegate = DktAuthorizeDelegate(context)
    }

    /** Release the authorization context. */
    fun releaseAuthorizationContext() {
        authorizeDelegate?.release()
        authorizeDelegate = null
    }

    /** SDK auth state observer facility. */
    fun observeAuthStates(): Observable<AuthState> = authStateManager.observeAuthStates()

    /**
     * Log in the user. After completing [onLoginComplete] callback will be called with login result.
     */
    fun login(onLoginComplete: (state: AuthState, exception: DktLoginException?) -> Unit) {
        // Save completion
        this.onLoginComplete = onLoginComplete

        // Discover environment endpoints
        discover()
    }

    /**
     * Log out the user. After completing [onLogoutComplete] callback will be called with logout result.
     */
    fun logout(onLogoutComplete: (state: AuthState, exception: DktLoginException?) -> Unit) {
        // Save completion
        this.onLogoutComplete = onLogoutComplete

        // Tokens are refreshed before logging out. A failed refresh or a missing authorization
        // context reaches the caller through the logout callback, never as a thrown exception.
        refresh().flatMapCompletable { _ ->
            // Check if the delegate is set
            authorizeDelegate?.let { delegate ->
                Completable.fromAction {
                    val accessToken = authStateManager.current.accessToken
                    val serviceConfiguration = authStateManager.current.authorizationServiceConfiguration

                    // With no token or no discovered configuration there is no server session to
                    // end, so the local state is still wiped and the callback gets no error.
                    if (accessToken == null || serviceConfiguration == null) {
                        processLogoutResponse(null)
                    } else {
                        delegate.performLogout(
                            accessToken,
                            "${configuration.redirectScheme}://${configuration.redirectHostLogout}",
                            serviceConfiguration
                        )
                    }
                }
            } ?: Completable.error(DktLoginException.AuthorizationContextIsNotInitialized())
        }.subscribe(
            Action {},
            Consumer { throwable ->
                completeLogout(throwable)
            })
    }

    /**
     * Refresh access token.
     */
    fun refresh(): Single<AuthState> {
        return Single.create<AuthState> { emitter ->
            val state = authStateManager.current
            // The action runs after a token refresh only when one is needed. The same AuthState
            // instance is updated in place, then stored again below.
            state.performActionWithFreshTokens(authService) { _, _, ex ->
                if (ex != null) {
                    emitter.onError(ex)
                } else {
                    authStateManager.replace(state)
                    emitter.onSuccess(state)
                }
            }
        }.appendErrorHandling()
    }

    /**
     * Get identity.
     */
    fun getIdentity(): Single<Identity> {
        // The API call is made on the io scheduler instead of the thread that delivered the
        // refresh result.
        return refresh()
            .observeOn(schedulers.io)
            .flatMap { _ ->
                dktSportsUserLiteAPI.getIdentity()
            }
            .appendErrorHandling()
    }

    /**
     * Update identity.
     */
    fun updateIdentity(identity: Identity): Completable {
        return refresh()
            .observeOn(schedulers.io)
            .flatMap { _ ->
                dktSportsUserLiteAPI.updateIdentity(identity)
            }.toCompletable()
            .appendErrorHandling()
    }

    /**
     * Get contact's email.
     */
    fun getContactEmail(): Single<ContactItem> {
        return refresh()
            .observeOn(schedulers.io)
            .flatMap { _ ->
                dktSportsUserLiteAPI.getContactEmail()
            }
            .appendErrorHandling()
    }

    /**
     * Update contact's email.
     * @param contactEmail Contact's email to be updated.
     */
    fun updateContactEmail(contactEmail: String): Completable {
        return refresh()
            .observeOn(schedulers.io)
            .flatMap { _ ->
                dktSportsUserLiteAPI.updateContactEmail(ContactItem(value = contactEmail))
            }.toCompletable()
            .appendErrorHandling()
    }

    /**
     * Launch identity complete process in web browser.
     * @param onIdentityCompleted Identity complete request callback. Called when identity complete
     * is finished. [isComplete] tells you if identity has been completed or not.
     * @throws DktLoginException.AuthorizationContextIsNotInitialized if the context is not initialized first.
     */
    fun launchIdentityCompletion(onIdentityCompleted: (isComplete: Boolean, exception: DktLoginException?) -> Unit) {
        // Save completion
        this.onIdentityCompleted = onIdentityCompleted

        // Launch completion
        authorizeDelegate?.let {
            // Unlike login and logout, a missing authorization context is thrown here, not passed
            // to the callback.
            it.launchIdentityCompletion()
        } ?: throw DktLoginException.AuthorizationContextIsNotInitialized()
    }

    internal fun getCompletionUri(): Uri {
        val completionHost = appContext.getString(R.string.sdk_host_completion)
        // The access token goes in the URI fragment after '#', which is not sent to the server in
        // the request and is left for the completion page to read; the redirect URI adds
        // ".completion" to the configured scheme.
        val uriString = "${configuration.environment.completionBaseURL()}?client_id=${configuration.clientId}&redirect_uri=${configuration.redirectScheme}.completion://${completionHost}#access_token=${authStateManager.current.accessToken}&token_type=bearer"
        return Uri.parse(uriString)
    }

    /** Process logout data.
     * @param data Redirect data.
     */
    internal fun processLogoutResponse(data: Intent?) {
        // The state is reset before the callback runs, so the callback always sees an empty
        // AuthState, even when logout failed.
        authStateManager.replace(AuthState())
        completeLogout(data?.let { AuthorizationException.fromIntent(it) })
    }

    /**
     * Process authorization data.
     * @param data Redirect data.
     */
    internal fun processAuthorizeResponse(data: Intent?) {
        // A null intent ends login with no error and the current state.
        if (data != null) {
            val response = AuthorizationResponse.fromIntent(data)
            val ex = AuthorizationException.fromIntent(data)

            // The response and any error are recorded before branching, so the stored state
            // reflects a failed authorization too.
            authStateManager.updateAfterAuthorization(response, ex)

            if (ex != null || response == null) {
                completeLogin(ex)
            } else {
                getRefreshAndAccessToken(response)
            }
        } else {
            completeLogin()
        }
    }

    /**
     * Process identity completion response.
     * @param intent Redirect intent.
     * @param error Error, if any.
     */
    internal fun processIdentityCompletionResponse(intent: Intent, error: Exception? = null) {
        // Identity completion counts as done only when the redirect intent carries a data URI.
        onIdentityCompleted?.invoke(intent.data != null, error?.let { ExceptionConverter.convert(it) })
    }

    /**
     * Discover environment endpoints.
     */
    private fun discover() {
        val discoveryEndpoint = Uri.parse(configuration.environment.discoveryEndpoint())

        AuthorizationServiceConfiguration.fetchFromIssuer(
            discoveryEndpoint,
            AuthorizationServiceConfiguration.RetrieveConfigurationCallback { serviceConfiguration, ex ->
                if (ex != null || serviceConfiguration == null) {
                    completeLogin(ex)
                } else {
                    // A new AuthState holding only the discovered configuration replaces the old
                    // one, so earlier tokens are discarded before authorization starts.
                    authStateManager.replace(AuthState(serviceConfiguration))
                    authorize(serviceConfiguration)
                }
            })
    }

    /**
     * Trigger authorize process.
     */
    private fun authorize(serviceConfiguration: AuthorizationServiceConfiguration) {
        try {
            // A missing delegate is caught below and reported through the login callback instead
            // of thrown to the caller.
            val delegate = authorizeDelegate ?: throw DktLoginException.AuthorizationContextIsNotInitialized()

            // Create authorization request
            val clientId = configuration.clientId
            val redirectUri = StringBuilder().apply { append(configuration.redirectScheme).append("://") }.append(configuration.redirectHostLogin).toString()

            // Connect
            delegate.authorize(serviceConfiguration, clientId, redirectUri)
        } catch (e: Exception) {
            completeLogin(e)
        }
    }

    /**
     * Controls token exchange process.
     * @param authResponse Authorization response.
     */
    private fun getRefreshAndAccessToken(authResponse: AuthorizationResponse) {
        authService.performTokenRequest(
            authResponse.createTokenExchangeRequest(),
            AuthorizationService.TokenResponseCallback { response, ex ->
                authStateManager.updateAfterTokenResponse(response, ex)
                // Called on success and failure alike; ex is null when the token exchange
                // succeeded.
                completeLogin(ex)
            })
    }

    /**
     * Complete login process by executing callback.
     * @param ex Error, if any.
     */
    private fun completeLogin(ex: Throwable? = null) {
        // Only the most recently saved callback is invoked, so a second login started before this
        // point replaces the first caller's callback.
        onLoginComplete?.invoke(state, ex?.let { ExceptionConverter.convert(it) })
    }

    /**
     * Complete logout process by executing callback.
     * @param ex Error, if any.
     */
    private fun completeLogout(ex: Throwable? = null) {
        onLogoutComplete?.invoke(authStateManager.current, ex?.let { ExceptionConverter.convert(it) })
    }

    /**
     * The constructor is private, so instances are obtained only through this companion.
     */
    companion object : SingletonHolder<DktLoginManager, Context>(::DktLoginManager)
}
