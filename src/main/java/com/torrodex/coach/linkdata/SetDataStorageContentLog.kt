/*
 * Describes setDataStorageContent(key, content) on invoke; the content appears as is, without
 * quoting or truncation.
 */
package com.torrodex.coach.linkdata

class SetDataStorageContentLog(
  private val key: String,
  private val content: String
) : () -> String {
  override fun invoke(): String {
    return "setDataStorageContent($key, $content)"
  }
}
