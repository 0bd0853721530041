package com.torrodex.coach.articles.contract;

import io.reactivex.Observable;
import com.torrodex.coach.domain.entities.vocal.VocalSetting;

public interface ConnectionState {

    Observable<Boolean> observeConnected();

    int getStatus();

    void setAutoConnect(boolean autoConnect);

    /**
     * Device flags are keyed by VocalSetting, so set, observe and check must use the same key.
     */
    void setDeviceEnabled(VocalSetting deviceId, boolean enabled);

    Observable<Boolean> observeDeviceEnabled(VocalSetting deviceId);

    boolean isDeviceEnabled(VocalSetting deviceId);

    void setStatus(int status);

    boolean isConnected();
}
