/*
 * Routes TypePermissions calls to one Toggleable per ExportType. Each Toggleable is created lazily
 * on first use and then cached in a concurrent map. Checking, toggling and recording all go
 * through gateway(), so any of them can be the call that creates a type's gateway. The three
 * HOME_VIEW types each get their own AppSectionLogGateway, with a separate toggle and file.
 */
package com.torrodex.coach.articles.gg

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.device.ble.BleLoggingGateway
import com.torrodex.coach.articles.gpx.GpxGateway
import com.torrodex.coach.device.gpx.GpxWriter
import com.torrodex.coach.articles.settings3.Toggleable
import com.torrodex.coach.articles.export.ExportItem
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.FileStorage
import com.torrodex.coach.articles.contract.TypePermissions
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class LogGatewayRouter(
      private val fs: FileStorage,
      private val schedulers: SchedulersWrapper,
      private val fsGate: ExportService,
      private val gpxWriter: GpxWriter,
) : TypePermissions {
   private val gateways: ConcurrentMap<ExportService.ExportType, Toggleable> = ConcurrentHashMap()

   override fun isTypeAllowed(type: ExportService.ExportType) = gateway(type).isEnabled()

   override fun setAllowed(type: ExportService.ExportType, value: Boolean) = gateway(type).setEnabled(value)

   override fun recordStatus(type: ExportService.ExportType, params: ExportItem) {
      gateway(type).bind(params)
   }

   /**
    * If two threads race, both build a gateway, but putIfAbsent returns the winner's, so every
    * caller shares one instance and the extra one is thrown away.
    */
   private fun gateway(type: ExportService.ExportType) = gateways[type] ?: run {
      val gateway = when (type) {
         ExportService.ExportType.GPX -> GpxGateway(fs, fsGate, gpxWriter, schedulers)
         ExportService.ExportType.BLE -> BleLoggingGateway(fs, schedulers)
         ExportService.ExportType.HOME_VIEW_ADVICES, ExportService.ExportType.HOME_VIEW_PROGRAMS, ExportService.ExportType.HOME_VIEW_SESSIONS ->
            AppSectionLogGateway(fs, schedulers, type)

         // Any public call with LOG throws here, and nothing is cached for it.
         ExportService.ExportType.LOG -> throw IllegalArgumentException("We don't support LOG type")
      }
      gateways.putIfAbsent(type, gateway) ?: gateway
   }
}
