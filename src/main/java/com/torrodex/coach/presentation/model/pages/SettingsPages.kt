/*
 * Lists the settings and debug screens as pages, each handing FragmentPage a lambda that builds
 * its fragment. Most are singletons that differ only in the argument they pass: an
 * ExportService.ExportType for DebugOptionsFragment, or a StorageKey2 for DebugSdkInfoFragment.
 * CustomPage is a class instead, so each instance carries its own file path and export type into
 * DebugFileFragment.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.debugfile.DebugFileFragment
import com.torrodex.coach.articles.debugoptions.DebugOptionsFragment
import com.torrodex.coach.articles.debuglog.DebugLogFragment
import com.torrodex.coach.articles.developeroptions.DebugSdkInfoFragment
import com.torrodex.coach.articles.developeroptions.StorageKey2
import com.torrodex.coach.articles.developeroptions2.DeveloperOptionsFragment
import com.torrodex.coach.articles.hilt5.HomeViewLogFragment

object SettingsPages {
    /**
     * The five DebugOptionsFragment pages share one fragment type and are told apart only by the
     * ExportType given here.
     */
    object BleSettingsPage : FragmentPage({ DebugOptionsFragment.newInstance(ExportService.ExportType.BLE) })

    object GpxSettingsPage : FragmentPage({ DebugOptionsFragment.newInstance(ExportService.ExportType.GPX) })

    object HomeAdvicesPage : FragmentPage({ DebugOptionsFragment.newInstance(ExportService.ExportType.HOME_VIEW_ADVICES) })

    object ProgressPage : FragmentPage({ HomeViewLogFragment.newInstance() })

    object HomeProgramsPage : FragmentPage({ DebugOptionsFragment.newInstance(ExportService.ExportType.HOME_VIEW_PROGRAMS) })

    object HomeSessionsPage : FragmentPage({ DebugOptionsFragment.newInstance(ExportService.ExportType.HOME_VIEW_SESSIONS) })

    object GoalsPage : FragmentPage({ DebugLogFragment.newInstance() })

    object DevicePage : FragmentPage({ DeveloperOptionsFragment.factory.newInstance() })

    object ConsentStatusPage : FragmentPage({ DebugSdkInfoFragment.Factory.newInstance(StorageKey2.CONSENT_STATUS) })

    object PushTokenPage : FragmentPage({ DebugSdkInfoFragment.Factory.newInstance(StorageKey2.PUSH_TOKEN) })

    /**
     * The lambda captures path and type, so each CustomPage builds fragments for the values it was
     * constructed with.
     */
    class CustomPage(path: String, type: ExportService.ExportType) : FragmentPage({ DebugFileFragment.newInstance(path, type) })

    object UserStoragePage : FragmentPage({ DebugSdkInfoFragment.Factory.newInstance(StorageKey2.USER_STORAGE) })
}
