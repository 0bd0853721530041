/*
 * Binder interface for device orientation listeners; it declares no methods.
 */
package com.torrodex.coach.articles.location;

import android.os.IInterface;

public interface DeviceOrientationListener extends IInterface {
}
