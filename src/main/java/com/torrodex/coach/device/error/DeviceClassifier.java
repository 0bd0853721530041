package com.torrodex.coach.device.error;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Names the binding of the device error classifier ({@link DeviceErrorClassifier}).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DeviceClassifier {
}
