/*
 * Lets the user choose a share target app through the system activity picker and reports that
 * app's label, package and class. Each launch method wraps a template ACTION_SEND intent, either
 * image or plain-text type, in a PICK_ACTIVITY intent and starts it from the fragment for a
 * result. The host must forward its activity results to handleActivityResult, which turns the
 * returned component into an AppInfo. The chosen activity itself is not started here.
 */
package com.torrodex.coach.articles.collapsing

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.share.AppInfo
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

class ShareTargetPicker(private val fragment: Fragment) {

    /**
     * Resolved on first use through requireContext, so the first read must happen while the
     * fragment is attached.
     */
    private val packageManager: PackageManager by lazy(LazyThreadSafetyMode.NONE) { fragment.requireContext().packageManager }

    private fun createImageShareIntent(): Intent =
            Intent(Intent.ACTION_SEND).apply {
                // The template intent only decides which apps the picker lists; this class never
                // sends it.
                putExtra(Intent.EXTRA_TEXT, "Any text")
                type = "image/*"
            }

    private fun createTextShareIntent(): Intent =
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, "Any text")
                type = "text/plain"
            }

    /**
     * Gives null when the lookup throws, for example for an unknown package, so AppInfo may carry
     * a null label.
     */
    private fun getAppLabel(packageName: String) = kotlin.runCatching {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString()
    }.getOrNull()

    private fun ComponentName.toTargetInfo() = AppInfo(getAppLabel(packageName), packageName, className)

    fun launchImagePicker() {
        val intent = Intent("android.intent.action.PICK_ACTIVITY")
        intent.putExtra("android.intent.extra.TITLE", pickerTitle)
        intent.putExtra("android.intent.extra.INTENT", createImageShareIntent())
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_CODE_IMAGE)
    }

    fun launchTextPicker() {
        val intent = Intent("android.intent.action.PICK_ACTIVITY")
        intent.putExtra("android.intent.extra.TITLE", pickerTitle)
        intent.putExtra("android.intent.extra.INTENT", createTextShareIntent())
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_CODE_TEXT)
    }

    /**
     * Other request codes, a cancelled pick, null data and a missing component all return without
     * calling successResult. Because both request codes are 30, the result cannot tell an image
     * pick from a text pick.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, successResult: (AppInfo) -> Unit) {
        if (requestCode == REQUEST_CODE_IMAGE || requestCode == REQUEST_CODE_TEXT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val componentName = data.component
                if (componentName != null) {
                    val target = componentName.toTargetInfo()
                    successResult(target)
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_IMAGE = 30
        private const val REQUEST_CODE_TEXT = 30 // image and text pickers share the same request code

        /**
         * Resolved once, when the companion object is first initialized.
         */
        private val pickerTitle = TextFormatterImpl.getString(R.string.Sum_Up_Menu_Share_Title)
    }

}
