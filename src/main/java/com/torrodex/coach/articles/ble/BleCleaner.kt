/*
 * Forces the BLE layer into a stopped state, either halting the scanner plus every sensor or only
 * disconnecting the sensors. Each operation runs inside its own ManagedTask, and both first wait
 * until the two tasks are idle, so a new cleanup waits for one already in progress. The caller
 * name is passed on to the scanner, the sensors and the log line.
 */
package com.torrodex.coach.articles.ble

import io.reactivex.Completable
import com.torrodex.coach.blesensor.DCBleSensor

internal class BleCleaner(
    private val sensors: Map<String, DCBleSensor>,
    private val scanner: BleScanner,
    private val log: TaggedLogger
) {

    private val stopAllTask = ManagedTask<Unit>(timeout = 0L)
    private val disconnectTask = ManagedTask<Unit>(timeout = 0L)

    /**
     * Completes only once both tasks report idle; merge waits on the two together, so their order
     * does not matter.
     */
    fun awaitFinished(): Completable = Completable.merge(listOf(
        stopAllTask.awaitIdle(),
        disconnectTask.awaitIdle()
    ))

    // Waits for running cleanups, then runs the body inside the given task, ignoring errors
    private fun runInTask(task: ManagedTask<Unit>, body: () -> Completable): Completable =
        awaitFinished()
            .h(task.startWith { body().Z() })
            .x0()
            .L()

    fun stopAll(caller: String): Completable = runInTask(stopAllTask,
        { stopScanner(caller).d(stopSensors(caller)) })
        .z {
            log.error("======== FORCE STOP SENSORS and SCANNER (by $caller) ========")
        }

    fun disconnectAll(caller: String): Completable = runInTask(disconnectTask,
        { stopSensors(caller) })
        .z {
            log.error("======== FORCE STOP SENSORS             (by $caller) ========")
        }

    private fun stopScanner(caller: String): Completable = Completable.defer {
        scanner.stopScan("DCBleCleaner($caller)").L()
    }

    /**
     * Deferred so the sensor map is read when subscribed; merge disconnects all sensors at once,
     * and an empty map completes immediately.
     */
    private fun stopSensors(caller: String): Completable = Completable.defer {
        Completable.merge(sensors.values.map { sensor -> sensor.disconnect("DCBleCleaner($caller)").L() })
    }

}
