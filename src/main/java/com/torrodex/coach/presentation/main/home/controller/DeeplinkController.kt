/*
 * Turns stored delayed actions into home-screen navigation each time the screen attaches.
 * onAttached first records whether the auth screen is in the stack, then starts one asynchronous
 * lookup per action type through runIfActionDelayed. Each lookup observes on the main scheduler,
 * reads the stored action (deleting it by default) and hands its arguments to a navigation lambda.
 * Most lambdas go through withAuthorization, which navigates for authorized users or sends a guest
 * to login. init must run before onAttached because the error handler and online delegate are
 * lateinit, and release disposes any lookups still pending.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.action.model.ProgramSessionActionArguments
import com.torrodex.coach.domain.action.model.SubGoalsActionArguments
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class DeeplinkController @Inject constructor(
    private val navigation: HomeNavigationDelegate,
    private val deviceLifecycle: DeviceLifecycle,
    private val delayedActionInteractor: DelayedActionInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val schedulers: SchedulersWrapper
) {

    // True when the auth screen is still in the back stack, i.e. home was opened right after login
    private val openedFromLogin: AtomicBoolean = AtomicBoolean(false)

    /**
     * Set only by init; the error path of a lookup throws UninitializedPropertyAccessException if
     * init was skipped, and so does the guest branch of withAuthorization for
     * onlineActionDelegate.
     */
    private lateinit var errorHandler: ErrorPresentationHandler
    private lateinit var onlineActionDelegate: OnlineActionDelegate
    /**
     * When null, every log call is skipped, including evaluation of its arguments.
     */
    private var log: Logger? = null

    /**
     * Holds every lookup subscription so release can dispose them together.
     */
    private val subscriptions = CompositeDisposable()

    // At most one pending subscription per delayed action type
    private val delayedActionsMap = mutableMapOf<DelayedActionType, Disposable>()

    fun init(
        onlineActionDelegate: OnlineActionDelegate,
        errorHandler: ErrorPresentationHandler,
        log: Logger? = null
    ) {
        this.onlineActionDelegate = onlineActionDelegate
        this.errorHandler = errorHandler
        this.log = log
    }

    fun onAttached() {
        log?.debug("[DEEPLINK] onAttached")
        // Must be set before the lookups start, since withAuthorization reads it when they emit.
        // After login the auth activity is still in the stack, so a guest's deeplink is dropped
        // instead of reopening login.
        openedFromLogin.set(deviceLifecycle.isInStack(AuthActivity::class))
        // These calls only start lookups; navigation happens later on the main scheduler, as each
        // lookup emits.
        checkDelayedChroma()
        checkAlarmedNotifications()
        checkDeeplinks()
    }

    private fun checkDelayedChroma() {
        val delayedActionType = com.torrodex.coach.domain.action.model.DelayedActionType.SHOW_ACCOUNT_CREATED
        // Runs without an authorization check, whatever the user state.
        runIfActionDelayed<Any>(delayedActionType) {
            navigation.openCongratsRegistration()
        }
    }

    private fun checkAlarmedNotifications() {
        // The planned program's model id is stored with the action.
        runIfActionDelayed<String>(com.torrodex.coach.domain.action.model.DelayedActionType.PROGRAM_PLANNED) {
            // The argument is typed as String only through the unchecked cast in
            // runIfActionDelayed.
            navigation.openProgramUnderway(it.second)
        }

        runIfActionDelayed<Any>(com.torrodex.coach.domain.action.model.DelayedActionType.PROGRAM_NOTIFICATION_CLICKED) { argumentsEntity ->
            log?.trace("?! delayed action of program arrives with $argumentsEntity")
            // The raw argument is passed on so that, if the user is sent to login, the action is
            // stored again with the same value.
            withAuthorization(com.torrodex.coach.domain.action.model.DelayedActionType.PROGRAM_NOTIFICATION_CLICKED, argumentsEntity.second) {
                navigation.openProgramUnderway(argumentsEntity.second as String)
            }
        }

        runIfActionDelayed<Any>(com.torrodex.coach.domain.action.model.DelayedActionType.PROGRAM_SESSION_NOTIFICATION_CLICKED) { argumentsEntity ->
            log?.trace("?! delayed action of program session arrives with $argumentsEntity")
            withAuthorization(com.torrodex.coach.domain.action.model.DelayedActionType.PROGRAM_SESSION_NOTIFICATION_CLICKED, argumentsEntity.second) {
                (argumentsEntity.second as ProgramSessionActionArguments).let { (program, session) -> navigation.openProgramUnderwayAtSession(program, session) }
            }
        }
    }

    private fun checkDeeplinks() {
        // blockingGet waits on the calling thread for a separate lookup, and only when log is
        // non-null, because a null receiver skips argument evaluation.
        log?.debug("[DEEPLINK] checkDeeplinks, action of MyWeight exists: {}", delayedActionInteractor.hasDelayedActionOf(DelayedActionType.DEEPLINK_MY_WEIGHT).blockingGet())

        // Home is opened without an authorization check.
        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_HOME) {
            navigation.openHome()
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_HISTORY) {
            withAuthorization(DelayedActionType.DEEPLINK_HISTORY, it.second) {
                navigation.openHistory()
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_SIMPLE_SESSIONS) {
            withAuthorization(DelayedActionType.DEEPLINK_SIMPLE_SESSIONS, it.second) {
                navigation.openSimpleSessionsCatalog()
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_PROGRAMS) {
            withAuthorization(DelayedActionType.DEEPLINK_PROGRAMS, it.second) {
                navigation.openProgramCatalog()
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_STATISTICS) {
            withAuthorization(DelayedActionType.DEEPLINK_STATISTICS, it.second) {
                navigation.openStatistics()
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_FOLLOW_UP) {
            withAuthorization(DelayedActionType.DEEPLINK_FOLLOW_UP, it.second) {
                navigation.openFollowUp()
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_MY_WEIGHT) {
            withAuthorization(DelayedActionType.DEEPLINK_MY_WEIGHT, it.second) {
                navigation.openMyWeight()
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_ADVICE) {
            withAuthorization(DelayedActionType.DEEPLINK_ADVICE, it.second) {
                navigation.openArticlesCatalog()
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_ADVICE_CATEGORY) {
            withAuthorization(DelayedActionType.DEEPLINK_ADVICE_CATEGORY, it.second) {
                // Here it is the outer lambda's pair, since the onAuthorized lambda takes no
                // parameter.
                navigation.openArticlesCategory(it.second as String)
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_PROGRAM) {
            log?.debug("[DEEPLINK] notify openProgramTab")
            withAuthorization(DelayedActionType.DEEPLINK_PROGRAM, it.second) {
                navigation.openProgram(it.second as String)
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_PROGRAM_GOAL) {
            log?.debug("[DEEPLINK] notify openProgramTabWithGoal")
            withAuthorization(DelayedActionType.DEEPLINK_PROGRAM_GOAL, it.second) {
                // The whole SubGoalsActionArguments object is passed on, not a single id.
                navigation.openProgramSubGoal(it.second as SubGoalsActionArguments)
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_SIMPLE_SESSION) {
            log?.debug("[DEEPLINK] notify openSimpleSessionGoal")
            withAuthorization(DelayedActionType.DEEPLINK_SIMPLE_SESSION, it.second) {
                navigation.openSimpleSession(it.second as String)
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_SIMPLE_SESSION_GOAL) {
            log?.debug("[DEEPLINK] notify openSimpleSessionGoal")
            withAuthorization(DelayedActionType.DEEPLINK_SIMPLE_SESSION_GOAL, it.second) {
                navigation.openSimpleSessionSubGoal(it.second as SubGoalsActionArguments)
            }
        }

        runIfActionDelayed<Any>(DelayedActionType.DEEPLINK_WEBVIEW) {
            log?.debug("[DEEPLINK] notify required onWebViewDeeplinkReceived")
            withAuthorization(DelayedActionType.DEEPLINK_WEBVIEW, it.second) {
                navigation.openWeb(it.second as String)
            }
        }
    }

    /**
     * Only one lookup per type can be pending; the map entry is dropped when the lookup ends or is
     * disposed, so the next onAttached can check that type again. A found action runs body with
     * its args; with deleteAfterExecution it is removed as it is read. The cast to T is unchecked.
     */
    private fun <T> runIfActionDelayed(type: com.torrodex.coach.domain.action.model.DelayedActionType, deleteAfterExecution: Boolean = true, body: (Pair<com.torrodex.coach.domain.action.model.DelayedActionType, T>) -> Unit) {
        // A second call for a type whose lookup is still pending does nothing, so repeated
        // onAttached calls cannot navigate twice for one action.
        if (delayedActionsMap[type] == null) {
            // The map entry removes itself: doOnEvent fires on success or error, and doOnDispose
            // fires when release disposes the lookup, so the type can be checked again on the next
            // onAttached.
            delayedActionsMap[type] = delayedActionInteractor.hasDelayedActionOf(type)
                .observeOn(schedulers.main)
                .doOnDispose { delayedActionsMap.remove(type) }
                .doOnEvent { _, _ -> delayedActionsMap.remove(type) }
                .subscribe({ detected ->
                    if (detected) {
                        log?.info("{} detected!", type)
                        // Every caller uses the default, so the action is removed as it is read. A
                        // null result means nothing is stored any more, and body is not run.
                        val action = if (deleteAfterExecution) delayedActionInteractor.readAndDeleteActionOf(type) else delayedActionInteractor.readActionOf(type)
                        // The body receives the type paired with the stored args.
                        action?.let { body.invoke(type to it.args as T) }
                    }
                }, {
                    // The tag names the action type so the reported error shows which lookup
                    // failed.
                    errorHandler.unexpected(it, "checkDelayedActions($type)")
                }).also {
                    // The subscription is returned as well and kept in the map under its type.
                    subscriptions += it
                }
        }
    }

    fun release() {
        // clear disposes the pending lookups but keeps the container usable, so a later onAttached
        // can add new ones. Disposal also empties delayedActionsMap through doOnDispose.
        subscriptions.clear()
    }

    /**
     * Three outcomes: an authorized user navigates at once; a guest not coming from login is sent
     * to login with the action stored again; a guest who just came from login has the action
     * dropped.
     */
    private fun <T> withAuthorization(type: com.torrodex.coach.domain.action.model.DelayedActionType, args: T, onAuthorized: () -> Unit) {
        when {
            globalUserStateDelegate.currentState.isAuthorizedUser -> {
                log?.trace("User authorized. Navigate to ({}, {})", type, args)
                onAuthorized.invoke()
            }
            !openedFromLogin.get() -> {
                log?.trace("User is guest")
                // When offline, the action is only logged. It was already deleted when it was
                // read, so it is lost.
                onlineActionDelegate.onlyWhenOnline(onOffline = {
                    log?.warn("({}, {}) skipped! No network", type, args)
                }) {
                    log?.info("Repeat ({}, {}) after login", type, args)
                    // Stores the same type and args again before opening login, so a later lookup
                    // of that type finds it.
                    delayedActionInteractor.addDelayedAction(type, args)
                    navigation.openLogin()
                }
            }
            else -> {
                // Nothing is stored again here, so this action is gone.
                log?.warn("({}, {}) skipped", type, args)
            }
        }
    }
}
