/*
 * Writes timestamped BLE log lines to one text file per session date and removes such files once
 * their date is more than seven days old. Construction queues the cleanup on the io scheduler;
 * every logging call becomes a writeLine task on that same scheduler. The active flag is read
 * inside each task, and both the cleanup and the appends lock the file system object, so a
 * deletion and an append never run at the same time. The first activate call queues one
 * process-start marker line.
 */
package com.torrodex.coach.device.ble

import com.torrodex.coach.device.fs.DeviceFileSystem
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.logger.SdkLogger
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import toothpick.InjectConstructor
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@InjectConstructor
class BleLoggingGateway(
  private val fs: DeviceFileSystem,
  private val schedulers: SchedulersWrapper,
) : SdkLogger(), BleLoggingGatewayApi {
  /**
   * Read when each queued task runs, not when writeLine is called, so a line queued just before
   * activate(false) is dropped.
   */
  private val active = AtomicBoolean(false)

  // Makes sure the process start marker is written only on the first activation
  private val initialized = AtomicBoolean(false)

  init {
    schedulers.io.scheduleDirect {
      // A file's date parses to the start of that day, so a file dated eight days back, or even
      // seven days back, is earlier than this cut-off and gets deleted, while one dated six days
      // back is kept.
      val tooOld = DateTime.now().minusDays(7)
      synchronized(this.fs) {
        // Names that fail to parse yield null and are skipped by mapNotNull, so they are never
        // deleted; a failed delete is caught and only that file is left.
        this.fs.listDirectory(FileSystemGatewayApi.Type.BLE)
          .mapNotNull { file ->
            file.getDateTime()?.let { file to it }
          }
          .filter { it.second.isBefore(tooOld) }
          .onEach { log.warn("delete outdated {}", it.first.name) }
          .forEach { runCatching { it.first.delete() } }
      }
    }
  }

  override fun activate(enabled: Boolean) {
    active.set(enabled)
    // The marker is queued once, on the first call whatever its argument, and lands in the file
    // only if logging is still active when that task runs.
    if (initialized.compareAndSet(false, true)) {
      writeLine("BleLoggingGateway", object : BleLoggingGatewayApi.MessageProvider {
        override fun getMessage() = "--- NEW PROCESS LAUNCHED ---"
      })
    }
    log.info("activated={}", enabled)
  }

  override fun writeLine(tag: String, provider: BleLoggingGatewayApi.MessageProvider) {
    schedulers.io.scheduleDirect {
      // getMessage is only called here, on the io thread and only while active, so building the
      // text costs nothing when logging is off.
      if (active.get()) {
        val now = DateTime.now()
        synchronized(fs) {
          fs
            .getOrCreateFile(FileSystemGatewayApi.Type.BLE, "${LOG_FILE_PREFIX}-${session}.txt")
            .appendText("${now.toString("HH:mm:ss.SSS")} $tag: ${provider.getMessage()}\n")
        }
      }
    }
  }

  /**
   * The trace, debug, info, warn and error overloads below all write under the same tag, so the
   * level itself is not recorded in the file.
   */
  override fun trace(message: String) = writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
    override fun getMessage() = message
  })

  override fun trace(message: String, error: Throwable) =
    writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
      override fun getMessage() = formatErrorMessage(message, error)
    })

  override fun debug(message: String) = writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
    override fun getMessage() = message
  })

  override fun debug(message: String, error: Throwable) =
    writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
      override fun getMessage() = formatErrorMessage(message, error)
    })

  override fun info(message: String) = writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
    override fun getMessage() = message
  })

  override fun info(message: String, error: Throwable) =
    writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
      override fun getMessage() = formatErrorMessage(message, error)
    })

  override fun warn(message: String) =
    writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
      override fun getMessage() = message
    })

  override fun warn(message: String, error: Throwable) =
    writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
      override fun getMessage() = formatErrorMessage(message, error)
    })

  override fun error(message: String) =
    writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
      override fun getMessage() = message
    })

  override fun error(message: String, error: Throwable) =
    writeLine(TAG_SDK, object : BleLoggingGatewayApi.MessageProvider {
      override fun getMessage() = formatErrorMessage(message, error)
    })

  /**
   * Each line of the template begins with a pipe that trimMargin strips; every stack frame is
   * preceded by the separator, including the first.
   */
  private fun formatErrorMessage(message: String, e: Throwable): String {
    return """
        |$message
        |${e::class.java}:
        |${e.stackTrace.joinToString(separator = "\n\r\t", prefix = "\n\r\t")}
    """.trimMargin()
  }

  /**
   * For a file named with the prefix, a dash and a date, removing the prefix leaves only the date
   * text for DateTime to parse.
   */
  private fun DCFileDescriptor.getDateTime(): DateTime? {
    return File(path)
      .nameWithoutExtension
      .also { log.debug("analyze log file: $it") }
      .removePrefix("${LOG_FILE_PREFIX}-")
      .let { stamp ->
        runCatching { DateTime(stamp) }
          .onFailure { log.warn("issue in $stamp", it) }
          .getOrNull()
      }
  }

  @InjectConstructor
  class Provider(it: BleLoggingGateway) : DIProvider<BleLoggingGateway>(it)

  companion object {
    private const val TAG_SDK = "DcBleSDK"
    private val log by lazyLogger("BleLoggingGateway")
    private const val LOG_FILE_PREFIX = "HR-log"
    /**
     * Evaluated once, when the companion is first initialised, so a process that runs past
     * midnight keeps appending to the earlier day's file.
     */
    private val session = LocalDate.now().toString(ISODateTimeFormat.date())
  }
}
