/*
 * Tracks whether the device has a connected active network and publishes each state through a
 * BehaviorSubject. Connectivity broadcasts, ConnectivityManager network callbacks, lifecycle
 * resume events and a five-second fallback timer all funnel into requestUpdate, which schedules
 * publishState on the main scheduler. publishState calls computeState, which reads the active
 * network and starts the fallback timer while offline or stops it once connected. Subscribers of
 * observeNetworkState receive the latest state first and then every new one.
 */
package com.torrodex.coach.device.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.NetworkStateDto
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.NetworkGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import toothpick.InjectConstructor
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class NetworkGateway(context: Context, lifecycle: DeviceLifecycle, private val schedulers: SchedulersWrapper) : NetworkGatewayApi {

    @InjectConstructor
    class Provider(it: NetworkGateway) : DIProvider<NetworkGateway>(it)

    companion object {

        private val logger by lazyLogger("NetworkGateway")

        private val connectivityFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        }
    }

    /**
     * If registration throws SecurityException it is only logged; updates then come from the
     * broadcast receiver, lifecycle events and the fallback timer.
     */
    private fun registerNetworkCallback() {

        try {
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network) {
                    requestUpdate("NetworkCallback.onAvailable($network)")
                }

                override fun onLost(network: Network) {
                    requestUpdate("NetworkCallback.onLost($network)")
                }

            })
        } catch (e: SecurityException) {
            logger.warn("Can't register network callback")
        }
    }

    private val updateDisposables = CompositeDisposable()

    private fun requestUpdate(source: String) {
        // Clearing first disposes a publish that was scheduled but has not yet run. A burst of
        // triggers, for example three broadcasts before the main scheduler runs, therefore yields
        // one publish carrying the last source.
        updateDisposables.clear()
        // defer future cycles of the query trough schedulers.main
        updateDisposables += schedulers.main.scheduleDirect { publishState(source) }
    }

    /**
     * Any exception from computing or emitting is logged with its source and swallowed, so the
     * subject keeps its previous value.
     */
    private fun publishState(source: String) = try {
        val newState = computeState()
        logger.info("new state {}; from {}", newState, source)
        stateSubject.onNext(newState)
    } catch (e: Exception) {
        logger.warn("request network from {} failed!", source, e)
    }

    private fun computeState(): NetworkStateDto {
        val newState = NetworkStateDto(isConnected())
        // while offline, a fallback timer keeps checking the state
        if (newState.isConnected) {
            clearFallbackDisposables()
        } else {
            startFallbackTimer()
        }
        return newState
    }

    private val fallbackDisposables = CompositeDisposable()

    /**
     * The interval subscription is the only thing ever added to fallbackDisposables, so its size
     * tells whether a timer is running; clearing the composite cancels it, which triggers the stop
     * log.
     */
    private fun startFallbackTimer() {

        // only one fallback timer at a time
        if (fallbackDisposables.size() > 0) {
            return
        }

        // Every 5 s a tick either stops the timer, when the last published state is connected, or
        // requests another update. The computeState call that update leads to returns early in
        // this method, because the timer is already registered.
        fallbackDisposables += Flowable.interval(5, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .doOnSubscribe { logger.debug("Fallback timer started") }
                .doOnCancel { logFallbackStopped() }
                .subscribe({
                               if (stateSubject.getValue()?.isConnected == true) {
                                   clearFallbackDisposables()
                               } else {
                                   requestUpdate("Timer.onNext(no network filter passed, check)")
                               }
                           },
                           { requestUpdate("Timer.onError(${it.javaClass.simpleName})") })

    }

    private fun clearFallbackDisposables() {
        fallbackDisposables.clear()
    }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requestUpdate("BroadcastReceiver.Connectivity.onReceive($intent)")
        }
    }

    /**
     * A null active network counts as disconnected.
     */
    override fun isConnected(): Boolean {
        val activeNetwork: android.net.NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }

    private fun isOnWifi(): Boolean {
        val activeNetwork: android.net.NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * Created on first access and seeded with a fresh computeState, which can itself start the
     * fallback timer when offline.
     */
    private val stateSubject: io.reactivex.subjects.BehaviorSubject<NetworkStateDto> by lazy { io.reactivex.subjects.BehaviorSubject.createDefault(computeState()) }

    /**
     * Kotlin runs initializers in declaration order, so this block sees connectivityManager and
     * both disposables already set. Placed above them, it would register against uninitialized
     * properties.
     */
    init {
        logger.warn("initialized!")
        context.registerReceiver(connectivityReceiver, connectivityFilter)
        registerNetworkCallback()

        // re-check the connection whenever the lifecycle reports the foreground
        lifecycle.observeResumedState()
                .filter { it }
                .subscribe({ requestUpdate("Lifecycle.onNext(foreground)") },
                           { requestUpdate("Lifecycle.onError(${it.javaClass.simpleName})") })
    }

    /**
     * Emits the current connectivity state, then each new one; only the latest is kept under backpressure.
     */
    override fun observeNetworkState(): Flowable<NetworkStateDto> = stateSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)


    private fun logFallbackStopped() {
        logger.debug("Fallback timer stopped")
    }

}
