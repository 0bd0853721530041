/*
 * Contract with a single no-argument callback, proceed(), returning nothing.
 */
package com.torrodex.coach.articles.blepermission

interface BlePermissionListener {
    fun proceed()
}
