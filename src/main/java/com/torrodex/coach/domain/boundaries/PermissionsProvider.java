/*
 * Requests single or combined permissions, checks granted and banned state synchronously, and
 * reports a status per permission type.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.common.DCPermissionStatus;
import com.torrodex.coach.domain.entities.permission.DCPermission;

import io.reactivex.Single;

public interface PermissionsProvider {
    /**
     * LOCATION is the only type that statusOf can be asked about.
     */
    enum DCPermissionType {
        LOCATION
    }

    Single<Boolean> request(String permission);

    Single<DCPermission> requestEachCombined(String... permissions);

    boolean isGranted(String permission);

    boolean isBanned(String permission);

    Single<DCPermissionStatus> statusOf(DCPermissionType type);
}
