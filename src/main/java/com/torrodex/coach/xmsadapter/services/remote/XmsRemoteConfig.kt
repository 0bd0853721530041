/*
 * Chooses the remote-config backend at runtime and prefers Google: FirebaseRemoteConfig when
 * Google is available, AGConnectConfig under the Huawei strategy, and
 * throwUnableToResolveGoogleOrHuawei otherwise.
 */
package com.torrodex.coach.xmsadapter.services.remote

import com.torrodex.coach.xmsadapter.services.map.throwUnableToResolveGoogleOrHuawei
import com.torrodex.coach.xmsadapter.services.remote.google.GoogleRemoteConfig
import com.torrodex.coach.xmsadapter.services.remote.huawei.HuaweiRemoteConfig
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.huawei.agconnect.remoteconfig.AGConnectConfig

object XmsRemoteConfig {

    /**
     * Unlike the push factory, this takes no Context, because both SDK instances are obtained
     * without one; each call returns a new wrapper.
     */
    fun getInstance(): IRemoteConfig {
        return if (XmsEnvSetting.isGoogleAvailable()) {
            GoogleRemoteConfig(FirebaseRemoteConfig.getInstance())
        } else if (XmsEnvSetting.isHuaweiStrategy()) {
            HuaweiRemoteConfig(AGConnectConfig.getInstance())
        } else {
            throwUnableToResolveGoogleOrHuawei()
        }
    }
}
