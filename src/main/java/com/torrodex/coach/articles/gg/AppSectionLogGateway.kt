/*
 * Turns LogMessage items for one section type into timestamped lines for a file named after the
 * type and launchStamp. The activated flag, set through setEnabled, decides when the deferred
 * block runs whether the line is written at all. The first setEnabled call also binds a launch
 * marker message. File access is locked on the shared fs instance.
 */
package com.torrodex.coach.articles.gg

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.settings3.Toggleable
import com.torrodex.coach.articles.export.ExportItem
import com.torrodex.coach.articles.export.LogMessage
import com.torrodex.coach.articles.support.lazyLogger
import kotlin.io.CloseableKt
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.FileStorage
import java.util.concurrent.atomic.AtomicBoolean
import org.joda.time.DateTime
import org.joda.time.LocalDate

class AppSectionLogGateway(
      private val fs: FileStorage,
      private val schedulers: SchedulersWrapper,
      private val type: ExportService.ExportType,
) : Toggleable {
   private val logger by lazyLogger("AppSectionLogGateway:$type")
   private val activated = AtomicBoolean(false)
   private val started = AtomicBoolean(false)
   private fun sectionName() = type.name

   override fun isEnabled(): Boolean = activated.get()

   override fun setEnabled(value: Boolean) {
      activated.set(value)
      // Only the first call on an instance, true or false, sends the marker. Because bind checks
      // activated inside the block, a first call with false drops the marker.
      if (started.compareAndSet(false, true)) {
         bind(LogMessage("AppSectionGateway $type", "--- NEW PROCESS LAUNCHED ---"))
      }
      logger.info("activated={}", value)
   }
   override fun bind(params: ExportItem) {
      // Any other ExportItem is ignored without notice.
      if (params !is LogMessage) return
      schedulers.io.d {
         if (activated.get()) {
            val date = DateTime.now()
            // Gateways that share the same fs lock the same object, so their file calls never
            // overlap.
            synchronized(fs) {
               fs.getFile(type, "${sectionName()}-${launchStamp}.txt")
                  .c(date.F("HH:mm:ss") + " - ${params.message}\n")
            }
         }
      }
   }

   companion object {
      // Date at class load, shared by all log file names of this process
      private val launchStamp = LocalDate.V().w(org.joda.time.format.ISODateTimeFormat.c())
   }
}
