/*
 * Binder proxy for the map's UI settings that writes the flag into a fresh parcel and sends it
 * under transaction code 8.
 */
package com.torrodex.coach.articles.maps2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.torrodex.coach.articles.internal.BaseProxy;
import com.torrodex.coach.articles.internal.ParcelUtils;

public final class UiSettingsDelegateProxy extends BaseProxy implements UiSettingsDelegate {
    UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = createParcel();
        ParcelUtils.writeBoolean(data, enabled);
        // No reply parcel is read back here, so nothing is returned or recycled.
        transactOneWay(8, data);
    }
}
