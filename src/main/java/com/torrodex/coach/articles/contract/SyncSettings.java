/*
 * Declares an auto-sync flag with a synchronous getter, a setter and an Observable of its values.
 */
package com.torrodex.coach.articles.contract;

import io.reactivex.Observable;

public interface SyncSettings {

    boolean isAutoSync();

    Observable<Boolean> observeAutoSync();

    void setAutoSync(boolean autoSync);
}
