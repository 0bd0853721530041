package com.torrodex.coach.articles.contract;

import io.reactivex.Observable;
import com.torrodex.coach.articles.vocal.SettingKey;

public interface ConnectionState {

    Observable<Boolean> observeConnected();

    int getStatus();

    void setAutoConnect(boolean autoConnect);

    /**
     * Device flags are keyed by SettingKey, so set, observe and check must use the same key.
     */
    void setDeviceEnabled(SettingKey deviceId, boolean enabled);

    Observable<Boolean> observeDeviceEnabled(SettingKey deviceId);

    boolean isDeviceEnabled(SettingKey deviceId);

    void setStatus(int status);

    boolean isConnected();
}
