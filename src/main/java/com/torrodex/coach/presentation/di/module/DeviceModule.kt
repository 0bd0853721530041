/*
 * Wires the device-facing layer for Toothpick: Bluetooth and BLE, location, files, network,
 * permissions, vibration, speech, notifications and two saved preference states. Most entries come
 * in pairs. The concrete class is bound as a singleton by its own type, and the domain interface
 * it serves is bound through that class's nested Provider. Domain code depends only on the gateway
 * interfaces, and this module picks the device class behind each one. Every binding is a
 * singleton, created when first injected rather than while this init runs.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.blesensor.DCBleManager
import com.torrodex.coach.data.preferences.settings.AutopausePreferenceController
import com.torrodex.coach.data.preferences.settings.CountdownPreferenceController
import com.torrodex.coach.device.AndroidVibrator
import com.torrodex.coach.device.battery.PerformanceGateway
import com.torrodex.coach.device.ble.BleLoggingGateway
import com.torrodex.coach.device.bluetooth.BleManagerProvider
import com.torrodex.coach.device.bluetooth.BluetoothGateway
import com.torrodex.coach.device.bluetooth.GpsSensorPreProcessingGateway
import com.torrodex.coach.device.bluetooth.HrSensorPreProcessingGateway
import com.torrodex.coach.device.fs.DCFileSystemGateway
import com.torrodex.coach.device.fs.DeviceFileSystem
import com.torrodex.coach.device.gpx.GpxLoggingGateway
import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.device.network.NetworkGateway
import com.torrodex.coach.device.notifications.RemoteMessageGateway
import com.torrodex.coach.device.permission.PermissionsGateway
import com.torrodex.coach.device.position.DCLocationProvider
import com.torrodex.coach.device.tts.AudioFocusRequester
import com.torrodex.coach.device.tts.Tts
import com.torrodex.coach.device.tts.TtsController
import com.torrodex.coach.domain.activity.preprocessing.GpsSensorPreProcessingGatewayApi
import com.torrodex.coach.domain.activity.preprocessing.HrSensorPreProcessingGatewayApi
import com.torrodex.coach.domain.gateways.AutopauseStateSaver
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi
import com.torrodex.coach.domain.gateways.BluetoothGatewayApi
import com.torrodex.coach.domain.gateways.CountdownStateSaver
import com.torrodex.coach.domain.gateways.DomainTextProvider
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi
import com.torrodex.coach.domain.gateways.LocationProviderApi
import com.torrodex.coach.domain.gateways.NetworkGatewayApi
import com.torrodex.coach.domain.gateways.PerformanceGatewayApi
import com.torrodex.coach.domain.gateways.PermissionsGatewayApi
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi
import com.torrodex.coach.domain.gateways.TtsApi
import com.torrodex.coach.domain.gateways.VibratorController
import com.torrodex.coach.presentation.helper.DomainTextProviderImplementation
import toothpick.config.Module

class DeviceModule : Module() {
    init {
        // DeviceLifecycle, AudioFocusRequester and DeviceFileSystem are bound only by their own
        // types, one shared instance each.
        bind(DeviceLifecycle::class.java).singleton()
        bind(AudioFocusRequester::class.java).singleton()
        bind(DeviceFileSystem::class.java).singleton()
        bind(BluetoothGateway::class.java).singleton()
        // With toProvider(...).singleton() only the Provider is kept as a single instance; what an
        // injection of BluetoothGatewayApi receives is whatever that Provider's get returns.
        bind(BluetoothGatewayApi::class.java).toProvider(BluetoothGateway.Provider::class.java).singleton()
        // Here the interface maps straight to DCLocationProvider with no Provider; requests for
        // LocationProviderApi share one instance, and DCLocationProvider is not bound by its own
        // type in this module.
        bind(LocationProviderApi::class.java).to(DCLocationProvider::class.java).singleton()
        bind(BleLoggingGateway::class.java).singleton()
        bind(BleLoggingGatewayApi::class.java).toProvider(BleLoggingGateway.Provider::class.java).singleton()
        bind(GpxLoggingGateway::class.java).singleton()
        bind(GpxLoggingGatewayApi::class.java).toProvider(GpxLoggingGateway.Provider::class.java).singleton()
        bind(VibratorController::class.java).to(AndroidVibrator::class.java).singleton()
        // DCBleManager is produced by the standalone BleManagerProvider rather than by a nested
        // Provider or plain construction, so that provider decides how it is built.
        bind(DCBleManager::class.java).toProvider(BleManagerProvider::class.java).singleton()
        bind(DCFileSystemGateway::class.java).singleton()
        // This is the only binding in the module using providesSingleton: the object returned by
        // the Provider is cached too, so every FileSystemGatewayApi injection in the scope gets
        // the same instance instead of a new get call.
        bind(FileSystemGatewayApi::class.java).toProvider(DCFileSystemGateway.Provider::class.java).providesSingleton()
        bind(PerformanceGateway::class.java).singleton()
        bind(PerformanceGatewayApi::class.java).toProvider(PerformanceGateway.Provider::class.java).singleton()
        bind(PermissionsGateway::class.java).singleton()
        bind(PermissionsGatewayApi::class.java).toProvider(PermissionsGateway.Provider::class.java).singleton()
        bind(NetworkGateway::class.java).singleton()
        bind(NetworkGatewayApi::class.java).toProvider(NetworkGateway.Provider::class.java).singleton()
        bind(Tts::class.java).singleton()
        bind(TtsController::class.java).singleton()
        bind(TtsApi::class.java).toProvider(TtsController.Provider::class.java).singleton()
        // The countdown and autopause preference controllers also serve as the domain's
        // CountdownStateSaver and AutopauseStateSaver, each through its nested Provider.
        bind(CountdownPreferenceController::class.java).singleton()
        bind(CountdownStateSaver::class.java).toProvider(CountdownPreferenceController.Provider::class.java).singleton()
        bind(AutopausePreferenceController::class.java).singleton()
        bind(AutopauseStateSaver::class.java).toProvider(AutopausePreferenceController.Provider::class.java).singleton()
        bind(DomainTextProviderImplementation::class.java).singleton()
        // The text source comes from the presentation helper package, while domain code sees only
        // the DomainTextProvider interface.
        bind(DomainTextProvider::class.java).toProvider(DomainTextProviderImplementation.Provider::class.java).singleton()
        bind(HrSensorPreProcessingGateway::class.java).singleton()
        // The HR and GPS sensor preprocessing gateways follow the same pair pattern and expose the
        // domain preprocessing interfaces.
        bind(HrSensorPreProcessingGatewayApi::class.java).toProvider(HrSensorPreProcessingGateway.Provider::class.java).singleton()
        bind(GpsSensorPreProcessingGateway::class.java).singleton()
        bind(GpsSensorPreProcessingGatewayApi::class.java).toProvider(GpsSensorPreProcessingGateway.Provider::class.java).singleton()
        bind(RemoteMessageGateway::class.java).singleton()
        bind(RemoteMessageGatewayApi::class.java).toProvider(RemoteMessageGateway.Provider::class.java).singleton()
    }
}
