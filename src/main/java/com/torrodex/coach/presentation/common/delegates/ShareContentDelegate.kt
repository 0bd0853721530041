/*
 * Lets a fragment offer a share chooser and report which app the user picked. Each open method
 * wraps an ACTION_SEND intent (text or image type) inside a PICK_ACTIVITY chooser and starts it
 * for a result. The hosting fragment must forward its activity results to reportActivityResult,
 * which turns the chosen component into a ChosenAppInfo.
 */
package com.torrodex.coach.presentation.common.delegates

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.share.model.ChosenAppInfo

class ShareContentDelegate(private val fragment: Fragment) {

    /**
     * Lazy because requireContext throws until the fragment is attached, so the lookup waits for
     * the first label request. NONE mode does no locking and assumes a single thread.
     */
    private val packageManager: PackageManager by lazy(LazyThreadSafetyMode.NONE) {
        fragment.requireContext().packageManager
    }

    fun openShareTextDialog() {
        val intent = Intent(ACTION_PICK_ACTIVITY)
        intent.putExtra(EXTRA_TITLE, SHARE_CONTENT_TITLE)
        intent.putExtra(INTENT, createSendTextIntent())
        // The chooser returns to the fragment's onActivityResult, not to this class, so the
        // fragment must call reportActivityResult.
        fragment.startActivityForResult(intent, SHARE_REQUEST_CODE)
    }

    fun openShareImageDialog() {
        val intent = Intent(ACTION_PICK_ACTIVITY)
        intent.putExtra(EXTRA_TITLE, SHARE_CONTENT_TITLE)
        intent.putExtra(INTENT, createSendImageIntent())
        fragment.startActivityForResult(intent, SHARE_REQUEST_CODE)
    }

    fun reportActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        successResult: (ChosenAppInfo) -> Unit
    ) {
        // Results with any other request code are ignored, so a fragment can pass every result
        // through here.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The component is the activity the user picked. If it is missing, successResult is
            // never called.
            data.component?.toChosenAppInfo()?.let { chosenAppInfo ->
                successResult.invoke(chosenAppInfo)
            }
        }
    }

    private fun createSendTextIntent(): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, "Any text")
        intent.type = SHARE_TEXT_TYPE
        return intent
    }

    private fun createSendImageIntent(): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, "Any text")
        intent.type = SHARE_IMAGE_TYPE
        return intent
    }

    /**
     * Never returns null despite the nullable type; only the label inside may be null.
     */
    private fun ComponentName.toChosenAppInfo(): ChosenAppInfo? {
        val appLabel = getApplicationLabel(packageName)
        return ChosenAppInfo(appLabel, packageName, className)
    }

    private fun getApplicationLabel(packageName: String): String? {
        // Any lookup failure, such as a package that is no longer installed, yields a null label
        // instead of an exception.
        return runCatching {
            packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            ).toString()
        }.getOrNull()
    }

    companion object {

        /**
         * Resolved once, when the companion object is first initialized.
         */
        private val SHARE_CONTENT_TITLE = UiL10n.resolveRawString(R.string.Sum_Up_Menu_Share_Title)

        private const val SHARE_REQUEST_CODE = 30

        private const val ACTION_PICK_ACTIVITY = "android.intent.action.PICK_ACTIVITY"
        private const val EXTRA_TITLE = "android.intent.extra.TITLE"
        private const val INTENT = "android.intent.extra.INTENT"

        private const val SHARE_TEXT_TYPE = "text/plain"
        private const val SHARE_IMAGE_TYPE = "image/*"
    }
}
