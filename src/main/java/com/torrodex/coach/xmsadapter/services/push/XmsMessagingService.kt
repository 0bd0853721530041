/*
 * Chooses the push messaging backend at runtime. Google availability is checked first, so a device
 * that passes both checks gets the Firebase-backed wrapper. Otherwise the Huawei strategy gets a
 * wrapper built from three context-bound Huawei objects, and any other case falls to
 * throwUnableToResolveGoogleOrHuawei.
 */
package com.torrodex.coach.xmsadapter.services.push

import android.content.Context
import com.torrodex.coach.xmsadapter.services.map.throwUnableToResolveGoogleOrHuawei
import com.torrodex.coach.xmsadapter.services.push.google.GMSMessagingService
import com.torrodex.coach.xmsadapter.services.push.huawei.HMSMessagingService
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging

object XmsMessagingService {

    /**
     * Each call builds a new wrapper, and context is read only in the Huawei branch.
     */
    fun getInstance(context: Context): XmsMessagingServiceApi {
        return if (XmsEnvSetting.isGoogleAvailable()) {
            GMSMessagingService(FirebaseMessaging.getInstance())
        } else if (XmsEnvSetting.isHuaweiStrategy()) {
            // All three Huawei objects (messaging, instance id and AGConnect config) are resolved
            // from the same context.
            HMSMessagingService(HmsMessaging.getInstance(context), HmsInstanceId.getInstance(context), AGConnectServicesConfig.fromContext(context))
        } else {
            throwUnableToResolveGoogleOrHuawei()
        }
    }
}
