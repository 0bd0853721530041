/*
 * Contract with one no-argument method, proceed(), which BlePermissionPresenter calls from
 * ensurePermissions.
 */
package com.torrodex.coach.articles.blepermission

interface BlePermissionViewModel {
    fun proceed()
}
