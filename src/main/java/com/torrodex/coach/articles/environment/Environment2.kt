/*
 * Pairs each of two deployment targets with its API base address and account web page addresses.
 * The account-deletion address is the only public one. The API base stays private, and callers
 * reach it through derived properties that add fixed paths on each read.
 */
package com.torrodex.coach.articles.environment

enum class Environment2(
    private val env: String,
    private val logoutFromSocialLoginUrl: String,
    val deleteAccountWebUrl: String,
    private val updatePasswordWebUrl: String,
    private val updateEmailWebUrl: String
) {
    PREPROD(
        env = "https://api-global.preprod.vendor.example",
        logoutFromSocialLoginUrl = "https://account-preprod.stg.member.vendor.example/fr-FR/security/permissions",
        deleteAccountWebUrl = "https://account-preprod.stg.member.vendor.example/security/account-deletion",
        updatePasswordWebUrl = "https://account-preprod.stg.member.vendor.example/security/change-password",
        updateEmailWebUrl = "https://account-preprod.stg.member.vendor.example/profile"
    ),
    PROD(
        env = "https://api-global.vendor.example",
        logoutFromSocialLoginUrl = "https://account.vendor.example/fr-FR/security/permissions",
        deleteAccountWebUrl = "https://account.vendor.example/security/account-deletion",
        updatePasswordWebUrl = "https://account.vendor.example/security/change-password",
        updateEmailWebUrl = "https://account.vendor.example/profile"
    );

    /**
     * Recomputed on each read by adding "/connect" to the base. The stored base has no trailing
     * slash, so the slash is added here.
     */
    val connectUrl: String
        get() = env + "/connect"
    /**
     * Unlike connectUrl, this ends with a slash, so relative paths can be added to it directly.
     */
    val memberSdkUrl: String
        get() = env + "/member-sdk/"
}
