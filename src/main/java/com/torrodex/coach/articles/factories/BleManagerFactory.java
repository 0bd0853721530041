/*
 * Builds the DCBleManager by passing the Context, the build configuration and the SDK logger to
 * BleManagerProvider's createBleManager. The three values are forwarded unchanged and in that
 * order, and a null manager makes the call throw NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.device.bluetooth.BleManagerProvider;

import android.content.Context;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.ble2.BleSdkLogger;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.blesensor.DCBleManager;

public final class BleManagerFactory implements Provider<DCBleManager> {

    public static DCBleManager provideBleManager(Context context,BuildConfiguration buildConfiguration, BleSdkLogger loggerWrapper){
      return Preconditions.checkNotNull(BleManagerProvider.INSTANCE.createBleManager(context,buildConfiguration,loggerWrapper)) ;
    }

}
