/*
 * Bundles the app and device version fields as one immutable value.
 */
package com.torrodex.coach.coaching

data class UserAgentConfig(
	val appId: String,
	val appVersionName: String,
	val appVersionCode: Int,
	val deviceSystemVersion: String
)
