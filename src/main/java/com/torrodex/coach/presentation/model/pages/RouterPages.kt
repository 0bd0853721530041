/*
 * Describes the app's navigation targets as objects that turn an Android context into something to
 * launch. Most pages hand a lambda to IntentPage, IntentListPage, IntentBuilderPage or IntentList,
 * which yields one intent or an ordered list of intents. These intents open the app's own
 * activities, system settings screens, the Play store, a browser or share targets. BrowserPage and
 * PendingIntentPage instead extend ContextualValue, which yields a launch result or a
 * PendingIntent. The lateinit properties self and powerManagerChecker are shared state and must be
 * assigned before a page that reads them is resolved, or an UninitializedPropertyAccessException
 * is thrown.
 */
package com.torrodex.coach.presentation.model.pages

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.torrodex.coach.articles.autostart.PowerSettingsResolver
import com.torrodex.coach.articles.system.BrowserPackageResolver
import com.torrodex.coach.articles.extensions.AndroidUtils
import com.torrodex.coach.articles.intents.PendingIntentFactory
import com.torrodex.coach.articles.orientation3.OrientationLock
import com.torrodex.coach.articles.dashboard11.SessionData
import com.torrodex.coach.articles.sessionsettings.SessionSettingsProcessingConfig
import com.torrodex.coach.articles.share.CameraShareArgs
import com.torrodex.coach.articles.share.LogAttachment
import com.torrodex.coach.articles.share.ShareTextArgs
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.tabs.CustomTab
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.articles.zendesk.ZendeskHelper
import com.torrodex.coach.presentation.authorization.AuthActivity
import com.torrodex.coach.presentation.dashboard.DashboardActivity
import com.torrodex.coach.presentation.debug.DeveloperDebugActivity
import com.torrodex.coach.presentation.landscape.LandscapeActivity
import com.torrodex.coach.presentation.main.MainActivity
import com.torrodex.coach.presentation.overlay.PictureShareActivity
import com.torrodex.coach.presentation.settings.session.SessionSettingsActivity
import com.geonaute.geonaute.R

object RouterPages {

    private val logger by lazyLogger("GlobalRouterPages")

    /**
     * Identifies a package for intent extras, URIs and FileProvider authorities; packageUid is
     * nullable and is only read on the pre-O branch of AppNotificationPage.
     */
    data class AppDescriptor(
        val packageName: String,
        val packageUid: Int?
    )

    // Descriptor of the running app, used for package-scoped intents and file provider authorities
    lateinit var self: AppDescriptor

    // ------ router -----

    data class Auth(private val mode: WelcomeType) :
        IntentPage({ AuthActivity.newIntent(it, mode) })

    object MainPage :
        IntentPage({ MainActivity.newIntent(it) })

    /**
     * Yields the resolver's power-settings intents first and SettingsPage's intent last, so the
     * general settings screen is the final entry; it reads powerManagerChecker when the list is
     * built.
     */
    class AppListPage(arg: Any? = null) :
        IntentListPage({ powerManagerChecker.resolveSettingsIntents() + SettingsPage.getIntent() })

    class PackagePage(targetPackage: String) :
        IntentListPage({ context ->
            context.packageManager?.getLaunchIntentForPackage(targetPackage)?.let { listOf(it) }
                ?: logger.warn("Can't find intent for $targetPackage. Will open market instead!")
                    .let { MarketLinkPage(LinkType.PackageName(targetPackage)).intents }
        })

    /**
     * The intent list is built once, in the constructor, rather than per context, since it needs
     * no context.
     */
    class MarketLinkPage(linkType: LinkType) :
        IntentList(when (linkType) {
            is LinkType.PackageName -> {
                // The market scheme intent comes first and the https store page second, so the
                // list still has a web entry on devices with no market app.
                listOf(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${linkType.targetPackage}")),
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${linkType.targetPackage}"))
                )
            }
            is LinkType.MarketUrl -> {
                listOf(Intent(Intent.ACTION_VIEW, Uri.parse(linkType.url)))
            }
        }) {

        // Because the interface is sealed, the constructor's when covers both cases without an
        // else branch.
        sealed interface LinkType {

            data class PackageName(val targetPackage: String) : LinkType

            data class MarketUrl(val url: String) : LinkType
        }
    }

    class DashboardPage(
        programEndArgs: SessionData? = null,
        initialOrientation: OrientationLock = OrientationLock.PORTRAIT_ONLY
    ) :
        IntentPage({
            /**
             * A null programEndArgs opens the plain dashboard; any value opens the program end
             * variant; both pass the orientation, which defaults to portrait-only.
             */
            if (programEndArgs == null) {
                DashboardActivity.newIntent(it, initialOrientation)
            } else {
                DashboardActivity.newProgramEndIntent(it, programEndArgs, initialOrientation)
            }
        })

    /**
     * The constructor is private, so pages come only from the two factories below: video passes
     * its url as the argument, and statistics passes null.
     */
    class LandscapePage private constructor(screen: VideoPages.PageKind, argument: String? = null) :
        IntentPage({ LandscapeActivity.newIntent(it, screen, argument) }) {

        companion object {

            fun video(url: String) = LandscapePage(VideoPages.PageKind.Video, url)

            fun statistics() = LandscapePage(VideoPages.PageKind.Statistics)
        }
    }

    @SuppressLint("NewApi", "BatteryLife")
    object IgnoreBatteryOptimizationPage : IntentBuilderPage({
        this
            .setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
    })

    @SuppressLint("NewApi")
    object BatterySaverSettingsPage : IntentBuilderPage({
        this.setAction(Settings.ACTION_BATTERY_SAVER_SETTINGS)
    })

    class UrlPage(private val url: String) :
        IntentPage({ context ->

            Intent().apply {
                this.action = Intent.ACTION_VIEW
                this.addCategory(Intent.CATEGORY_DEFAULT)

                // Pins the intent to a browser package only when the resolver finds one; on null
                // it stays implicit and any app handling the URL may answer.
                BrowserPackageResolver
                    .findBrowserPackage(context.packageManager)
                    ?.let {
                        this.`package` = it
                    }

                this.data = Uri.parse(url)
                AndroidUtils.addLaunchFlags(this)
            }
        })

    /**
     * Launches the URL as soon as it is evaluated instead of returning an intent. Unlike UrlPage,
     * it throws ActivityNotFoundException when no browser package is found.
     */
    class BrowserPage(url: Uri) :
        ContextualValue<Unit>({ context ->
            CustomTab.Builder()
                .build()
                .apply {
                    intent.`package` = BrowserPackageResolver
                        .findBrowserPackage(context.packageManager)
                        ?: throw ActivityNotFoundException("Browser not found")
                }
                .launchUrl(context, url)
        }) {

        // Parses the string with Uri.parse and delegates to the Uri constructor.
        constructor(url: String) : this(Uri.parse(url))
    }

    object LocationSourcePage : IntentBuilderPage({
        this
            .setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            .addCategory(Intent.CATEGORY_DEFAULT)
        AndroidUtils.addLaunchFlags(this)
    })

    object WifiPage : IntentBuilderPage({
        this
            .setAction(Settings.ACTION_WIFI_SETTINGS)
            .addCategory(Intent.CATEGORY_DEFAULT)
        AndroidUtils.addLaunchFlags(this)
    })

    object BluetoothPage : IntentBuilderPage({
        this
            .setAction(Settings.ACTION_BLUETOOTH_SETTINGS)
            .addCategory(Intent.CATEGORY_DEFAULT)

        AndroidUtils.addLaunchFlags(this)
    })


    /**
     * Also serves as the final fallback entry in AppListPage.
     */
    object SettingsPage : IntentBuilderPage({
        this
            .setAction(Settings.ACTION_SETTINGS)
            .addCategory(Intent.CATEGORY_DEFAULT)

        AndroidUtils.addLaunchFlags(this)
    })

    /**
     * The data URI has the form package:<self.packageName>, so self must be set before this intent
     * is built.
     */
    object AppDetailsPage : IntentBuilderPage({
        this
            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setData(Uri.parse("package:${self.packageName}"))

        AndroidUtils.addLaunchFlags(this)
    })

    object AppNotificationPage : IntentBuilderPage({
        this
            .setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)

        // From Android O the package goes in EXTRA_APP_PACKAGE; earlier versions get the
        // app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            putExtra(Settings.EXTRA_APP_PACKAGE, self.packageName)
        } else {
            putExtra("app_package", self.packageName)
            putExtra("app_uid", self.packageUid)
        }
    })

    /**
     * Wraps a log file in a content URI under the authority "<package>.debug_log_files".
     * FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside that
     * provider's configured paths.
     */
    class ShareLogPage(private val content: LogAttachment): IntentPage({ context ->

        val fileUri = FileProvider.getUriForFile(
            context,
            "${self.packageName}.debug_log_files",
            content.file
        )

        Intent().apply {

            // A non-blank email gives SENDTO addressed to mailto:<email>; a null or blank email
            // gives a plain SEND to any app.
            action = when {
                content.email?.isNotBlank() == true -> {
                    data = Uri.parse("mailto:${content.email}")
                    Intent.ACTION_SENDTO
                }
                else -> Intent.ACTION_SEND
            }

            // The type goes on SEND only: setting it clears the mailto data, and SENDTO matches
            // mail apps by the mailto address alone.
            if (action == Intent.ACTION_SEND) type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, fileUri)

            content.subject?.let {
                putExtra(Intent.EXTRA_SUBJECT, it)
            }

            content.text?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }

            // Queries the activities that match this inner intent before the chooser wraps it.
            // Each matching package is then granted read access to the file, so whichever target
            // is picked can open the stream.
            val resInfoList = context.packageManager.queryIntentActivities(
                this, PackageManager.MATCH_DEFAULT_ONLY
            )

            for (resolveInfo in resInfoList) {

                context.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }.run {
            // Wraps the prepared intent in a system chooser titled with the shared Share string.
            Intent.createChooser(this, context.getString(R.string.Common_Share))
        }
    })

    /**
     * Targets one explicit activity through setClassName, so no chooser is shown and only that
     * component receives the text.
     */
    class ShareTextPage(private val args: ShareTextArgs) :
        IntentPage({

            Intent(Intent.ACTION_SEND)
                .apply {
                    putExtra(Intent.EXTRA_TEXT, args.text)
                    `package` = args.packageName
                    setClassName(args.packageName, args.className)
                    type = "text/plain"
                }
        })

    /**
     * Shares a camera file through the "<package>.camera_files" authority.
     */
    class CameraSharePage(private val args: CameraShareArgs) :
        IntentPage({ context ->
            val fileUri = FileProvider.getUriForFile(
                context,
                "${self.packageName}.camera_files",
                args.file
            ).also {
                logger.error("uri = $it")
            }

            Intent(Intent.ACTION_SEND)
                .apply {
                    // Read access is carried by the flag on this explicit intent rather than by
                    // per-package grants as in ShareLogPage.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_TEXT, args.text)
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    `package` = args.packageName
                    setClassName(args.packageName, args.className)
                    type = "image/*"
                }
        })

    class ActivityPage(activityId: String) :
        IntentPage({ PictureShareActivity.newIntent(it, activityId) })

    class ProfilePage(userId: String?) :
        IntentPage({ ZendeskHelper.createRequestIntent(it, userId) })

    class ProfileDetailsPage(userId: String?) :
        IntentPage({ ZendeskHelper.createRequestListIntent(it, userId) })

    object DeveloperDebugPage :
        IntentPage({ DeveloperDebugActivity.newIntent(it) })

    class SessionSettingsPage(args: SessionSettingsProcessingConfig? = null) :
        IntentPage({ SessionSettingsActivity.newIntent(it, args) })

    /**
     * Yields a PendingIntent from PendingIntentFactory for each context it is given.
     */
    object PendingIntentPage :
        ContextualValue<PendingIntent>({ context ->
            PendingIntentFactory.create(context)
        })

    /**
     * Must be assigned before AppListPage builds its list.
     */
    lateinit var powerManagerChecker: PowerSettingsResolver
}
