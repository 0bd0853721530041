/*
 * Picks the remote-config backend when this provider is asked for an instance. It reads two flags
 * from XmsEnvSetting and wraps either the Firebase or the AppGallery Connect singleton in the
 * matching XmsRemoteConfigApi adapter.
 */
package com.torrodex.coach.xmsadapter.services.remote

import com.torrodex.coach.xmsadapter.services.map.throwUnableToResolveGoogleOrHuawei
import com.torrodex.coach.xmsadapter.services.remote.google.GmsRemoteConfig
import com.torrodex.coach.xmsadapter.services.remote.huawei.HmsRemoteConfig
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.huawei.agconnect.remoteconfig.AGConnectConfig

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class XmsRemoteConfigProvider(
    private val envSetting: XmsEnvSetting
) : Provider<XmsRemoteConfigApi> {

    /**
     * Each call builds a new adapter around whatever instance the SDK's getInstance() returns.
     */
    override fun get(): XmsRemoteConfigApi {
        // Order matters: if both flags are true, the Google branch wins and Firebase is used.
        return when {
            envSetting.isGoogleAvailable -> {
                val instance = FirebaseRemoteConfig.getInstance()
                GmsRemoteConfig(instance)
            }

            envSetting.isHuaweiStrategy -> {
                val instance = AGConnectConfig.getInstance()
                HmsRemoteConfig(instance)
            }

            else -> {
                // Reached only when neither flag holds.
                throwUnableToResolveGoogleOrHuawei()
            }
        }
    }
}
