/*
 * Exposes permission checks and requests by delegating to PermissionsGatewayApi, adding failure
 * handling only to some calls. isGranted turns any exception into false. request and
 * requestEachCombined route errors through ErrorHandlingHelper with the permission names in the
 * message. isBanned and statusOf pass the gateway's result or failure straight through.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.PermissionsProvider;
import com.torrodex.coach.domain.common.DCPermissionStatus;
import com.torrodex.coach.domain.entities.permission.DCPermission;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.PermissionsGatewayApi;

import io.reactivex.Single;

import java.util.Arrays;

import javax.inject.Inject;

public class PermissionsInteractor implements PermissionsProvider {

    private static final String TAG = "PermissionInteractor";

    private final PermissionsGatewayApi permissions;
    private final ErrorHandlingHelper errorHandling;

    @Inject
    public PermissionsInteractor(PermissionsGatewayApi permissions, ErrorClassifierApi errorClassifier) {
        this.permissions = permissions;
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    @Override
    public boolean isGranted(String permission) {
        // A gateway exception counts as not granted, so callers never see a throw from this check.
        try {
            return permissions.isGranted(permission);
        } catch (Exception error) {
            return false;
        }
    }

    @Override
    public boolean isBanned(String permission) {
        // Unlike isGranted, exceptions here reach the caller.
        return permissions.isBanned(permission);
    }

    @Override
    public Single<DCPermissionStatus> statusOf(DCPermissionType permission) {
        return permissions.statusOf(permission);
    }

    @Override
    public Single<Boolean> request(String permission) {
        return permissions.request(permission)
                .onErrorResumeNext(error -> errorHandling.resumeSingle(error, "request(%s)", permission));
    }

    @Override
    public Single<DCPermission> requestEachCombined(String... permissions) {
        return this.permissions.requestEachCombined(permissions)
                .onErrorResumeNext(error -> errorHandling.resumeSingle(error, "requestEachCombined(%s)", Arrays.toString(permissions)));
    }
}
