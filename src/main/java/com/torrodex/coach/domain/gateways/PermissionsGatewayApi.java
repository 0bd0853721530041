package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.boundaries.PermissionsProvider;
import com.torrodex.coach.domain.common.DCPermissionStatus;
import com.torrodex.coach.domain.entities.permission.DCPermission;

import io.reactivex.Single;

/**
 * Contains methods to check the status of individual
 * permissions, request single and aggregate permission requests,
 * and capture request flow stages.
 */
public interface PermissionsGatewayApi {

	/**
	 * Checks if the permission status is granted
	 *
	 * @param permission the permission whose status we are checking
	 * @return true if the permission status is granted
	 */
	boolean isGranted(String permission);

	/**
	 * Checks if the permission status has been permanently denied
	 *
	 * @param permission the permission whose status we are checking
	 * @return true if the permission status is denied and the user chose "don't ask again"
	 */
	boolean isBanned(String permission);

	/**
	 * Checks if the permission has been requested once in the past and the user had not checked "don't ask again"
	 *
	 * @param permission the permission whose status we are checking
	 * @return true if a rationale should be shown
	 */
	boolean shouldShowRationale(String permission);

	/**
	 * Remembers that the permission has been asked
	 *
	 * @param permission the permission to remember
	 */
	void rememberAsked(String permission);

	/**
	 * Request a single permission
	 *
	 * @param permission the permission you are requesting
	 * @return a single that emits when the transaction is complete; true if user granted permission
	 */
	Single<Boolean> request(String permission);

	/**
	 * Request multiple permissions at the same time and merge the result
	 *
	 * @param permissions the permissions we are requesting
	 * @return a single that combines all completion states of the requested permissions
	 */
	Single<DCPermission> requestEachCombined(String... permissions);

	/**
	 * Collects the permission status and aggregates them into an object
	 *
	 * @param type the type of permission
	 * @return a single that checks individual permission stati and returns them as one object
	 */
	Single<DCPermissionStatus> statusOf(PermissionsProvider.DCPermissionType type);

}
