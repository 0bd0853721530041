/*
 * Drives a debug screen for one export type. It watches the stored log files and the tracking
 * switch for that type, shows cache metadata for the home-view types, and lets the user toggle
 * tracking, refresh the cache, clear storage, and open or share a file. Every result is written
 * into DeveloperOptionsViewModel, which forwards it to the view. The type fixed at construction
 * picks which interactor calls run, and the LOG type is rejected by those switches with
 * IllegalArgumentException.
 */
package com.torrodex.coach.articles.debugoptions

import android.annotation.SuppressLint
import com.torrodex.coach.articles.cache2.CacheManager
import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.i41.h
import com.torrodex.coach.articles.interactors.ProgramDataStore
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sharing.LogAttachment
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.torrodex.coach.presentation.model.pages.SettingsPages
import com.geonaute.geonaute.R
import org.joda.time.format.DateTimeFormat

/**
 * type must be GPX, BLE or one of the three HOME_VIEW types; with LOG, onPresenterCreated throws
 * IllegalArgumentException as soon as observeTrackingStatus runs.
 */
class DeveloperOptionsPresenter(
    private val type: ExportService.ExportType,
    private val viewModel: DeveloperOptionsViewModel,
    private val debugLoggingInteractor: ProgramDataStore,
    private val schedulers: SchedulersWrapper,
    private val cacheController: CacheManager,
    private val cache: CacheGateway,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    companion object {
        /**
         * Renders the cache metadata's updated timestamp as year-month-day plus 24-hour time with
         * seconds, and is shared by all instances.
         */
        private val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    }

    override val retained = true
    override val toolbarVisible = false

    private fun getSettingsNavigator() = getNavigatorByTag(SettingsPages)

    init {
        // Runs in the constructor, so the error handler is set up before onPresenterCreated starts
        // any stream that reports errors to it.
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Initializing views on startup
        viewModel.setRemoveButtonVisible(false)
        // observeTrackingStatus runs first, so an unsupported type fails before anything else is
        // subscribed; the remove button stays hidden until observeFiles receives a non-empty list.
        observeTrackingStatus()
        observeFiles()
        showCacheInfo()
        showEmptyMessage()
    }

    fun openFile(file: DcFileDescriptor) {
        // Opens a settings custom page for the file, passing its name and this screen's type.
        getSettingsNavigator().g(SettingsPages.CustomPage(file.name, type))
    }

    @SuppressLint("CheckResult")
    fun clearStorage() {
        // TODO: Do we need progress bar here?
        debugLoggingInteractor.clearProgram(type)
            .K(schedulers.main)
            .S(this::navigateBack, { errorHandler.handle(it, "clearStorage()") })
    }

    /**
     * Only valid for home-view types, because toContentType throws for GPX and BLE. The chained
     * block calls showCacheInfo, so the metadata is read again and the last-updated text is
     * redrawn.
     */
    fun refreshCache() {
        cacheController.refresh(TAG(), type.toContentType())
            .R { showCacheInfo() }
            .subscribeOnDestroy()
    }

    @SuppressLint("CheckResult")
    fun setTrackingEnabled(enabled: Boolean) {
        // The view's switch is not updated here; observeTrackingStatus is the only place that
        // calls viewModel.changeActivation.
        when (type) {
            ExportService.ExportType.GPX -> debugLoggingInteractor.enableGpxTracking(enabled)
            ExportService.ExportType.BLE -> debugLoggingInteractor.enableBleHrTracking(enabled)
            ExportService.ExportType.HOME_VIEW_PROGRAMS -> debugLoggingInteractor.enableHomeProgramsTracking(enabled)
            ExportService.ExportType.HOME_VIEW_SESSIONS -> debugLoggingInteractor.enableHomeSessionsTracking(enabled)
            ExportService.ExportType.HOME_VIEW_ADVICES -> debugLoggingInteractor.enableHomeAdviceTracking(enabled)
            else -> throw IllegalArgumentException("This type is not supported by this debug screen")
        }
            .K(schedulers.main)
            .h({ errorHandler.handle(it, "enableGpxTracking($enabled)") })
    }

    /**
     * Routes through the main navigator rather than the settings one; the subject and body embed
     * the type name, so type BLE puts "BLE logs" in the subject and the file name in the body.
     */
    fun shareLogFile(file: DcFileDescriptor) {
        // Share log file
        navigator.g(
            RouterPages.ShareLogPage(
                LogAttachment(
                    file = file,
                    subject = "FitTrainer V2 Android - ${type.name} logs",
                    body = "You find ${type.name} logs in attached file ${file.name}"
                )
            )
        )
    }

    private fun observeFiles() {
        // Each emitted folder list is sorted descending by name, then replaces the shown files and
        // toggles the remove button, so an empty list hides it.
        when (type) {
            ExportService.ExportType.GPX,
            ExportService.ExportType.BLE,
            ExportService.ExportType.HOME_VIEW_PROGRAMS,
            ExportService.ExportType.HOME_VIEW_SESSIONS,
            ExportService.ExportType.HOME_VIEW_ADVICES-> debugLoggingInteractor.observeFolder(type)
                .A0(FileListSorter)
                .D0(schedulers.main)
                .e1({
                    viewModel.setFiles(it)
                    viewModel.setRemoveButtonVisible(it.isNotEmpty())
                }, {
                    errorHandler.handle(it, "observeFiles(${type})")
                })
            else -> throw IllegalArgumentException("This type is not supported by this debug screen")
        }.subscribeOnDestroy()
    }

    /**
     * Emissions drive the view's activation switch; errors go to reportUnexpected rather than
     * handle, unlike the other streams here.
     */
    private fun observeTrackingStatus() {
        when (type) {
            ExportService.ExportType.GPX -> debugLoggingInteractor.observeGpxTrackingStatus()
            ExportService.ExportType.BLE -> debugLoggingInteractor.observeBleHrTrackingStatus()
            ExportService.ExportType.HOME_VIEW_PROGRAMS -> debugLoggingInteractor.observeHomeProgramsTrackingStatus()
            ExportService.ExportType.HOME_VIEW_SESSIONS -> debugLoggingInteractor.observeHomeSessionsTrackingStatus()
            ExportService.ExportType.HOME_VIEW_ADVICES -> debugLoggingInteractor.observeHomeAdviceTrackingStatus()
            else -> throw IllegalArgumentException("This type is not supported by this debug screen")
        }
            .D0(schedulers.main)
            .e1(viewModel::changeActivation, { errorHandler.reportUnexpected(it, "observeTrackingStatus()") })
            .subscribeOnDestroy()
    }

    private fun showEmptyMessage() {
        // GPX has its own empty-list message, and every other type shares the generic one.
        val message = when (type) {
            ExportService.ExportType.GPX -> R.string.Developer_Options_Gpx_empty
            else -> R.string.Developer_Options_Files_list_empty
        }

        viewModel.setEmptyText(TextFormatterImpl.getText(message).toString())
    }

    private fun showCacheInfo() {
        // Show/hide info about cache for some section
        if (type.isHomeViewType) {
            viewModel.showCacheViews(true)
            cache.getMeta(type.toContentType())
                .R(schedulers.main)
                .Z({
                    viewModel.setExpirationText(TextFormatterImpl.getStringHtml(R.string.Developer_Options_Cache_last_updated, it.updated.toString(dateTimeFormatter)))
                }, {
                    viewModel.setExpirationText(TextFormatterImpl.getStringHtml(R.string.Developer_Options_Cache_invalid))
                })
                .subscribeOnDestroy()
        } else {
            viewModel.showCacheViews(false)
        }
    }

    /**
     * Back goes through the settings navigator, the same one openFile uses.
     */
    override fun navigateBack() = getSettingsNavigator().f()

    /**
     * Sorts by name, descending: ["a.log", "c.log", "b.log"] becomes ["c.log", "b.log", "a.log"].
     * Lists of zero or one items are returned untouched.
     */
    private object FileListSorter : Function1<List<DcFileDescriptor>, List<DcFileDescriptor>> {

        private class FileNameComparator : Comparator<DcFileDescriptor> {
            override fun compare(left: DcFileDescriptor, right: DcFileDescriptor): Int {
                // The arguments are swapped to reverse the natural String order.
                return compareValues(right.name, left.name)
            }
        }

        override fun invoke(files: List<DcFileDescriptor>): List<DcFileDescriptor> {
            // Sort files by name in descending order
            if (files.size > 1) {
                (files as MutableList).sortWith(FileNameComparator())
            }
            return files
        }
    }

    /**
     * Maps only the three home-view types to their cache metadata names; callers must check
     * isHomeViewType first or get IllegalArgumentException.
     */
    private fun ExportService.ExportType.toContentType() = when (this) {
        ExportService.ExportType.HOME_VIEW_PROGRAMS -> MetaName.PROGRAMS
        ExportService.ExportType.HOME_VIEW_SESSIONS -> MetaName.SIMPLE_SESSIONS
        ExportService.ExportType.HOME_VIEW_ADVICES -> MetaName.ADVICE
        else -> throw IllegalArgumentException("This type is not supported by this debug screen")
    }

    /**
     * Lists all six types with no else branch, so a new ExportType constant stops this from
     * compiling until it is classified.
     */
    private val ExportService.ExportType.isHomeViewType
        get() = when(this) {
                ExportService.ExportType.HOME_VIEW_PROGRAMS,
                ExportService.ExportType.HOME_VIEW_SESSIONS,
                ExportService.ExportType.HOME_VIEW_ADVICES -> true
                ExportService.ExportType.GPX,
                ExportService.ExportType.BLE,
                ExportService.ExportType.LOG -> false
            }
}
